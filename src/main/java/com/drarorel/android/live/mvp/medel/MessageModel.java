/*
 * Holds one message-list entry: a status string plus an inner Content carrying the comment text
 * and author fields.
 */
package com.drarorel.android.live.mvp.medel;

public class MessageModel {

    public String status;
    public Content content;

    public class Content{
        public String commentContent;
        public String headImage;
        public String personName;
        public String uid;
    }
}
