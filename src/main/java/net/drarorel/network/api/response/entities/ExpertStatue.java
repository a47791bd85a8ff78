/*
 * Serializable pair of type and name strings, with no behaviour.
 */
package net.drarorel.network.api.response.entities;

import java.io.Serializable;

public class ExpertStatue implements Serializable{

    public String type;
    public String name;
}
