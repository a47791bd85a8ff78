/*
 * Holds expertName, workid, guid and a list of ExpertState name/type pairs, all in private fields
 * with no accessors.
 */
package net.drarorel.network.api.response.entities;

import java.util.List;

public class MonitorExpertEntity {

    private String expertName;
    private String workid;
    private String guid;
    private List<ExpertState> expertState;


    class ExpertState {

        private String name;
        private String type;
    }
}
