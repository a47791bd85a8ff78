/*
 * Generic wrapper whose expertsList holds items of whatever type is given for T.
 */
package net.drarorel.network.api.response.entities.list;

import java.util.List;

public class ExpertListEntity<T> {

    public List<T> expertsList;
}
