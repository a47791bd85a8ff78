/*
 * Serializable topic record in which every value, counts and flags included, is kept as a string,
 * together with a list of topic members. Fields are private and pass only through plain getters
 * and setters with no conversion. A caller needing arithmetic on likeNum or topicMemberNumber must
 * parse it, and a null or non-numeric string fails at that point, not here. Java serialization of
 * an instance also walks topicMemberList, so its elements must be serializable for writing to
 * succeed.
 */
package net.drarorel.network.api.response.entities;

import java.io.Serializable;
import java.util.List;

public class TopicGroupEntity implements Serializable {

    private String topicTitle;
    private String topicContent;
    private String topicIcon;
    private String messageRemind;
    /**
     * A count held as text; parse it before adding or comparing sizes.
     */
    private String topicMemberNumber;
    /**
     * Spelled addtime with a lower-case t, unlike addTime in the topic detail classes, so anything
     * that matches fields by name must use this spelling.
     */
    private String addtime;
    private String joinTopicAuthority;
    private String topicDiscussAuthority;
    private String topicType;
    private String likeNum;
    private String topicAuthority;
    private String applyJoinNumber;
    private String userId;
    private String topicId;
    private String commentTable;
    private String topicPhoto;
    /**
     * Kept as a string rather than the int used by the topic detail classes, so it is compared
     * with equals.
     */
    private String isJoin;
    /**
     * Null until set; the getter returns this same reference.
     */
    private List<TopicMemberEntity> topicMemberList;

    public String getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(String isJoin) {
        this.isJoin = isJoin;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    public void setTopicIcon(String topicIcon) {
        this.topicIcon = topicIcon;
    }

    public String getMessageRemind() {
        return messageRemind;
    }

    public void setMessageRemind(String messageRemind) {
        this.messageRemind = messageRemind;
    }

    public String getTopicMemberNumber() {
        return topicMemberNumber;
    }

    public void setTopicMemberNumber(String topicMemberNumber) {
        this.topicMemberNumber = topicMemberNumber;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getJoinTopicAuthority() {
        return joinTopicAuthority;
    }

    public void setJoinTopicAuthority(String joinTopicAuthority) {
        this.joinTopicAuthority = joinTopicAuthority;
    }

    public String getTopicDiscussAuthority() {
        return topicDiscussAuthority;
    }

    public void setTopicDiscussAuthority(String topicDiscussAuthority) {
        this.topicDiscussAuthority = topicDiscussAuthority;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getLikeNum() {
        return likeNum;
    }

    /**
     * Stores the text as given, with no check that it is numeric.
     */
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getTopicAuthority() {
        return topicAuthority;
    }

    public void setTopicAuthority(String topicAuthority) {
        this.topicAuthority = topicAuthority;
    }

    public String getApplyJoinNumber() {
        return applyJoinNumber;
    }

    public void setApplyJoinNumber(String applyJoinNumber) {
        this.applyJoinNumber = applyJoinNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public List<TopicMemberEntity> getTopicMemberList() {
        return topicMemberList;
    }

    public void setTopicMemberList(List<TopicMemberEntity> topicMemberList) {
        this.topicMemberList = topicMemberList;
    }

    public String getCommentTable() {
        return commentTable;
    }

    public void setCommentTable(String commentTable) {
        this.commentTable = commentTable;
    }

    public String getTopicPhoto() {
        return topicPhoto;
    }

    public void setTopicPhoto(String topicPhoto) {
        this.topicPhoto = topicPhoto;
    }

    @Override
    public String toString() {
        // Labels the output ClassPojo instead of the class name and joins fields as name = value
        // pairs without quotes, so a null prints as null and an empty string prints as nothing.
        // The member list is appended through the list's own toString, which renders each element
        // with its class's toString.
        return "ClassPojo [topicTitle = " + topicTitle + ", topicContent = " + topicContent + ", topicIcon = " + topicIcon + ", messageRemind = " + messageRemind + ", topicMemberNumber = " + topicMemberNumber + ", addtime = " + addtime + ", joinTopicAuthority = " + joinTopicAuthority + ", topicDiscussAuthority = " + topicDiscussAuthority + ", topicType = " + topicType + ", likeNum = " + likeNum + ", topicAuthority = " + topicAuthority + ", applyJoinNumber = " + applyJoinNumber + ", userId = " + userId + ", topicId = " + topicId + ", topicMemberList = " + topicMemberList + ", commentTable = " + commentTable + ", topicPhoto = " + topicPhoto + "]";
    }
}
