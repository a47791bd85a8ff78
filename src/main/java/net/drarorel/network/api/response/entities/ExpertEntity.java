/*
 * Public string fields for one expert list entry, with no logic.
 */
package net.drarorel.network.api.response.entities;

public class ExpertEntity {

    public String university;
    public String subject;
    public String guid;
    public String expertName;
    public String expertID;
}
