/*
 * Read-only data holder for one discussion post, filled by deserialization. The flags isTop,
 * isLike and isJoin are strings. isTop and isLike also have setters, so they can be updated in
 * place without reloading.
 */
package net.drarorel.network.api.response.entities;

import java.util.List;

/**
 * 话题中的一条讨论：发布人、内容、图片或文档附件、置顶与共赏标记、评论。
 */
public class TopicDiscussEntity {
    private String topicDiscussId;
    private String topicId;
    private String userId;
    private String personName;
    private String personImageUrl;
    private String discussContent;
    private String addTime;
    /**
     * discussFile is a list of strings, while documentTitle and documentUrl are single values, so
     * a post carries at most one titled document.
     */
    private List<String> discussFile;
    private String discussFileType;
    private String documentTitle;
    private String documentUrl;
    private String isTop;
    private String isLike;
    private String isJoin;
    /**
     * Comments on this post; null if the response leaves them out.
     */
    private List<MomentCommentatorEntity> commentDataTable;

    public String getTopicDiscussId() {
        return topicDiscussId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPersonImageUrl() {
        return personImageUrl;
    }

    public String getDiscussContent() {
        return discussContent;
    }

    public String getAddTime() {
        return addTime;
    }

    public List<String> getDiscussFile() {
        return discussFile;
    }

    public String getDiscussFileType() {
        return discussFileType;
    }

    public String getDocumentTitle() {
        return documentTitle;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public List<MomentCommentatorEntity> getCommentDataTable() {
        return commentDataTable;
    }
}
