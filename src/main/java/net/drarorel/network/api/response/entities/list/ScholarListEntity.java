/*
 * Wraps a list of ScholarEntity items in the scholar field.
 */
package net.drarorel.network.api.response.entities.list;

import java.util.List;

import net.drarorel.network.api.response.entities.ScholarEntity;

public class ScholarListEntity {

    public List<ScholarEntity> scholar;
}
