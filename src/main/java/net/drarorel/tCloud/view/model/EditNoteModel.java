/*
 * Plain holder for a note's text, image path and id.
 */
package net.drarorel.tCloud.view.model;

/**
 * <p>describe：编辑笔记的类
 * <p></p>
 */
public class EditNoteModel {
    public String imagePath;
    public String noteStr;
    public String noteId;
}
