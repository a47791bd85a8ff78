/*
 * File reference pair of url and id strings, with no logic.
 */
package net.drarorel.network.api.response.entities;

public class FirstIssueFileEntity {

    public String fileUrl;
    public String fileID;
}
