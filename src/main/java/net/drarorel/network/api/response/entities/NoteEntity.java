/*
 * Serializable note record: its id, author, paper, text, time and file URL, plus the linked
 * document's title and URL, all strings.
 */
package net.drarorel.network.api.response.entities;

import java.io.Serializable;

public class NoteEntity implements Serializable {
    public String note_id;
    public String from_uid;
    public String from_uname;
    public String paper_id;
    public String paper_type;
    public String note_content;
    public String addtime;
    public String file_url;
    public String documentTitle;
    public String documentUrl;
}
