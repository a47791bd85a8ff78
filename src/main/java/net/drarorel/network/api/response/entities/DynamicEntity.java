/*
 * Data holder for one topic post: who posted it, its title, text and photos, an optional forwarded
 * article, membership and like state, comments and permission settings. Fields are private and
 * reached through plain getters and setters, except the likes list, which has only a getter. Four
 * flags and counters are ints, so they read 0 when never set, while the strings and lists stay
 * null. toString prints every field.
 */
package net.drarorel.network.api.response.entities;

import java.util.List;

public class DynamicEntity {
    /**
     * Only a getter exists, so this list is filled by reflection or stays null; likeNum is a
     * separate field and is never derived from its size.
     */
    private List<Like> Likes;
    private String topicId; //话题ID
    private String userId;  //话题用户ID
    private String personName;  //人员姓名
    private String headPortrait;    //头像url
    private String topicTitle;  //话题标题
    private String topicIcon;   //题目图片url
    private String topicContent;    //话题描述
    /**
     * Stays null unless set, so iterate only after a null check.
     */
    private List<String> topicPhoto;  //图片url
    private String topicType;   //附件类型
    private String forwardId;   //转发文章ID
    private String forwardUrl;  //文章url
    private String forwardTitle;    //文章标题
    private String forwardAuthor;   //文章作者
    private String forwardImageUrl; //图片url
    /**
     * An int, so an unset value reads as 0, the same as an explicit 0.
     */
    private int isJoin; //我是否加入
    /**
     * A string count, unlike the int counters beside it; parse it before doing arithmetic.
     */
    private String topicMemberNumber;  //人数
    /**
     * One string, not a list; this class never splits it.
     */
    private String topicMemberList; //参与人员词组
    /**
     * Setting isLike does not update likeNum or Likes; keep the three in step by hand.
     */
    private int isLike; //是否共赏
    /**
     * Independent of the Likes list, e.g. a list of 3 entries can sit beside a likeNum of 0.
     */
    private int likeNum;    //共赏人数
    /**
     * Each element's own toString decides how comments appear in this object's toString.
     */
    private List<MomentCommentatorEntity> commentTable; //评论信息
    /**
     * These three authority settings and messageRemind are free strings; this class attaches no
     * meaning or allowed values to them.
     */
    private String topicAuthority;  //动态权限
    private String topicDiscussAuthority;   //编辑用户权限
    private String joinTopicAuthority;  //参与用户权限
    private String messageRemind;   //消息提醒
    /**
     * Int counter that reads 0 when never set.
     */
    private int applyJoinNumber;    //申请参加话题人数
    /**
     * Raw string; no parsing or format is applied here.
     */
    private String addtime;

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<Like> getLikes() {
        return Likes;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    public void setTopicIcon(String topicIcon) {
        this.topicIcon = topicIcon;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public List<String> getTopicPhoto() {
        return topicPhoto;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show here.
     */
    public void setTopicPhoto(List<String> topicPhoto) {
        this.topicPhoto = topicPhoto;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getForwardId() {
        return forwardId;
    }

    public void setForwardId(String forwardId) {
        this.forwardId = forwardId;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public String getForwardTitle() {
        return forwardTitle;
    }

    public void setForwardTitle(String forwardTitle) {
        this.forwardTitle = forwardTitle;
    }

    public String getForwardAuthor() {
        return forwardAuthor;
    }

    public void setForwardAuthor(String forwardAuthor) {
        this.forwardAuthor = forwardAuthor;
    }

    public String getForwardImageUrl() {
        return forwardImageUrl;
    }

    public void setForwardImageUrl(String forwardImageUrl) {
        this.forwardImageUrl = forwardImageUrl;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public String getTopicMemberNumber() {
        return topicMemberNumber;
    }

    public void setTopicMemberNumber(String topicMemberNumber) {
        this.topicMemberNumber = topicMemberNumber;
    }

    public String getTopicMemberList() {
        return topicMemberList;
    }

    public void setTopicMemberList(String topicMemberList) {
        this.topicMemberList = topicMemberList;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * Returns the stored list itself; edits through it change this object.
     */
    public List<MomentCommentatorEntity> getCommentTable() {
        return commentTable;
    }

    public void setCommentTable(List<MomentCommentatorEntity> commentTable) {
        this.commentTable = commentTable;
    }

    public String getTopicAuthority() {
        return topicAuthority;
    }

    public void setTopicAuthority(String topicAuthority) {
        this.topicAuthority = topicAuthority;
    }

    public String getTopicDiscussAuthority() {
        return topicDiscussAuthority;
    }

    public void setTopicDiscussAuthority(String topicDiscussAuthority) {
        this.topicDiscussAuthority = topicDiscussAuthority;
    }

    public String getJoinTopicAuthority() {
        return joinTopicAuthority;
    }

    public void setJoinTopicAuthority(String joinTopicAuthority) {
        this.joinTopicAuthority = joinTopicAuthority;
    }

    public String getMessageRemind() {
        return messageRemind;
    }

    public void setMessageRemind(String messageRemind) {
        this.messageRemind = messageRemind;
    }

    public int getApplyJoinNumber() {
        return applyJoinNumber;
    }

    public void setApplyJoinNumber(int applyJoinNumber) {
        this.applyJoinNumber = applyJoinNumber;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    @Override
    public String toString() {
        // Includes every field, but not in declaration order: Likes is printed after commentTable.
        // topicMemberNumber is a String yet printed without quotes.
        return "DynamicEntity{" +
                "topicId='" + topicId + '\'' +
                ", userId='" + userId + '\'' +
                ", personName='" + personName + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", topicTitle='" + topicTitle + '\'' +
                ", topicIcon='" + topicIcon + '\'' +
                ", topicContent='" + topicContent + '\'' +
                ", topicPhoto=" + topicPhoto +
                ", topicType='" + topicType + '\'' +
                ", forwardId='" + forwardId + '\'' +
                ", forwardUrl='" + forwardUrl + '\'' +
                ", forwardTitle='" + forwardTitle + '\'' +
                ", forwardAuthor='" + forwardAuthor + '\'' +
                ", forwardImageUrl='" + forwardImageUrl + '\'' +
                ", isJoin=" + isJoin +
                ", topicMemberNumber=" + topicMemberNumber +
                ", topicMemberList='" + topicMemberList + '\'' +
                ", isLike=" + isLike +
                ", likeNum=" + likeNum +
                ", commentTable=" + commentTable +
                ", Likes=" + Likes +
                ", topicAuthority='" + topicAuthority + '\'' +
                ", topicDiscussAuthority='" + topicDiscussAuthority + '\'' +
                ", joinTopicAuthority='" + joinTopicAuthority + '\'' +
                ", messageRemind='" + messageRemind + '\'' +
                ", applyJoinNumber=" + applyJoinNumber +
                ", addtime='" + addtime + '\'' +
                '}';
    }

    /**
     * Same three string fields as MomentLikeEntity but a separate type, so converting needs a
     * field-by-field copy. It has no toString, so Likes prints as class names with hash codes.
     */
    public static class Like {
        public String uid;
        public String img;
        public String uname;
    }


}
