/*
 * Wraps a list of NoteEntity items in a single noteList field.
 */
package net.drarorel.network.api.response.entities.list;

import java.util.List;

import net.drarorel.network.api.response.entities.NoteEntity;

public class NoteListEntity {

    public List<NoteEntity> noteList;
}
