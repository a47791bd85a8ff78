/*
 * Data holder for one comment, filled by deserialization or built locally through its setters.
 * Most fields have both a getter and a setter, so a new comment can be assembled on the client.
 * commentId, headPortrait and addtime have getters only. Serializable, so a comment can be passed
 * between screens.
 */
package net.drarorel.network.api.response.entities;

import java.io.Serializable;

/**
 * 一条评论：评论人，以及被回复的人（othercommenter*，直接评论时为空）。
 */
public class MomentCommentatorEntity implements Serializable {
    private String id;
    private String commentId;
    private String uid;
    private String personName;
    private String headPortrait;
    private String commentContent;
    /**
     * commentType can be written through its setter but never read back from this class.
     */
    private String commentType;
    private String othercommenterId;
    private String othercommenterName;
    private String addtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getOthercommenterId() {
        return othercommenterId;
    }

    public void setOthercommenterId(String othercommenterId) {
        this.othercommenterId = othercommenterId;
    }

    public String getOthercommenterName() {
        return othercommenterName;
    }

    public void setOthercommenterName(String othercommenterName) {
        this.othercommenterName = othercommenterName;
    }

    public String getAddtime() {
        return addtime;
    }
}
