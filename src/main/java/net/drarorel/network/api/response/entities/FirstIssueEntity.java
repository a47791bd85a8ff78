/*
 * Public strings for one FirstIssueEntity entry; publishUrl and FirstPublishUrl are separate
 * fields.
 */
package net.drarorel.network.api.response.entities;

public class FirstIssueEntity {

    public String title;
    public String author;
    public String addTime;
    public String publishUrl;
    public String chineseTitle;
    public String paperNum;
    public String FirstPublishUrl;
}
