/*
 * Flat holder of one expert's profile plus five count fields, all stored as strings, so the counts
 * need parsing before any arithmetic.
 */
package net.drarorel.network.api.response.entities;

public class ExpertDetailEntity {

    public String expertName;
    public String workplace;
    public String proTitle;
    public String phone;
    public String email;
    public String research;
    public String hearingCounts;
    public String acceptCounts;
    public String refuseCounts;
    public String postponeCounts;
    public String heardCounts;
}
