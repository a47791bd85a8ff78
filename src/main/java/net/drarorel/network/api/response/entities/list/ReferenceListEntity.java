/*
 * Holds a task id, a magazine id and the ReferenceEntity list that goes with them.
 */
package net.drarorel.network.api.response.entities.list;

import java.util.List;

import net.drarorel.network.api.response.entities.ReferenceEntity;

public class ReferenceListEntity {

    public String taskID;
    public String magazineID;
    public List<ReferenceEntity> ReferList;

}
