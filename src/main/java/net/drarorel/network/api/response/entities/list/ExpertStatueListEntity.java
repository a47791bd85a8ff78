/*
 * Serializable record of one expert's status, holding ids, name, status strings, an ExpertStatue
 * list and start, end and real time strings.
 */
package net.drarorel.network.api.response.entities.list;

import java.io.Serializable;
import java.util.List;

import net.drarorel.network.api.response.entities.ExpertStatue;

public class ExpertStatueListEntity implements Serializable {

    public String guid;
    public String curStatus;
    public List<ExpertStatue> expertState;
    public String workid;
    public String expertName;
    public String expertID;
    /**
     * mobilePhone starts as an empty string rather than null, so it reads as "" until something
     * assigns it.
     */
    public String mobilePhone = "";
    public String status;
    public String startTime;
    public String endTime;
    public String realTime;

}
