/*
 * Topic detail whose private fields are reached only through getters and setters, plus a toString
 * that prints every field. Counts and the join and like flags are ints, so a fresh instance reads
 * 0 for each. The authority, switch and remind settings are strings holding codes such as "0",
 * "1", "Y" or "N", so they must be compared with equals rather than ==. No method checks or
 * converts a value: every setter stores what it is given, null included.
 */
package net.drarorel.network.api.response.entities;

public class TopicDetailEntity {

    /**
     * 专题ID
     */
    private String topicId;

    /**
     * 作者ID
     */
    private String userId;

    /**
     * 作者名称
     */
    private String personName;

    /**
     * 作者头像
     */
    private String headPortrait;

    /**
     * 专题标题
     */
    private String topicTitle;

    /**
     * 专题图标
     */
    private String topicIcon;

    /**
     * 专题内容
     */
    private String topicContent;

    /**
     * 专题图片
     */
    private String topicPhoto;

    /**
     * 专题类型
     */
    private String topicType;

    /**
     * 转发论文ID
     */
    private String forwardId;

    /**
     * 转发论文地址
     */
    private String forwardUrl;

    /**
     * 转发论文标题
     */
    private String forwardTitle;

    /**
     * 转发论文作者
     */
    private String forwardAuthor;

    /**
     * 转发论文图片地址
     */
    private String forwardImageUrl;

    /**
     * 是否加入  0 没加入  1 已加入
     */
    private int isJoin;

    /**
     * 成员人数
     */
    private int topicMemberNumber;

    /**
     * 是否点赞
     */
    private int isLike;

    /**
     * 点赞数
     */
    private int likeNum;


    /**
     * 是否可评论
     */
    private String commentTable;

    /**
     * 话题权限
     * 0 公开话题，互联网用户可检索浏览也可加入话题成为成员；
     * 1 私有话题，互联网用户可检索浏览但需申请加入话题成为成员；
     * 2 闭门话题，互联网用户不可检索也不可浏览，只有被邀请加入话题的成员才能进入话题；
     */
    private String topicAuthority;

    /**
     * 话题讨论功能开关
     * Y已开启
     * N未开启
     */
    private String topicDiscussAuthority;

    /**
     * 作者加入话题功能开关
     * Y已开启
     * N未开启
     */
    private String joinTopicAuthority;

    /**
     * 0 不接受话题成员申请加入话题提醒；
     * 1 接受话题成员申请加入话题提醒；
     * 成员申请加入时，话题创建人是否接收提醒便于及时通过审核；
     */
    private String messageRemind;

    /**
     * 话题待审核数量
     */
    private int applyJoinNumber;

    /**
     * 话题创建时间
     */
    private String addTime;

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

    public String getTopicPhoto() {
        return topicPhoto;
    }

    public void setTopicPhoto(String topicPhoto) {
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

    /**
     * A fresh instance returns 0 here, which the field note reads as not joined, so a missing
     * value and an explicit not-joined look the same.
     */
    public int getIsJoin() {
        return isJoin;
    }

    /**
     * Accepts any int; nothing limits it to the 0 and 1 the field note lists, so a caller passing
     * 2 gets 2 back.
     */
    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    /**
     * Member count as an int; an unset value reads 0.
     */
    public int getTopicMemberNumber() {
        return topicMemberNumber;
    }

    public void setTopicMemberNumber(int topicMemberNumber) {
        this.topicMemberNumber = topicMemberNumber;
    }

    /**
     * An int flag like isJoin that defaults to 0 when never set; the code gives no meaning to
     * particular values.
     */
    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * Stores the count as given and does not touch isLike, so changing a like through these
     * setters takes two calls, one for each field.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getCommentTable() {
        return commentTable;
    }

    public void setCommentTable(String commentTable) {
        this.commentTable = commentTable;
    }

    /**
     * Returns the permission code as a string, so a check for a private topic compares against "1"
     * with equals, not against the int 1.
     */
    public String getTopicAuthority() {
        return topicAuthority;
    }

    public void setTopicAuthority(String topicAuthority) {
        this.topicAuthority = topicAuthority;
    }

    /**
     * Y or N as a string, and null when never set, so writing "Y".equals(value) avoids a separate
     * null check.
     */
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

    /**
     * Unlike the Y/N switches above, this setting uses "0" and "1", so the two kinds of flag
     * cannot share one comparison.
     */
    public String getMessageRemind() {
        return messageRemind;
    }

    public void setMessageRemind(String messageRemind) {
        this.messageRemind = messageRemind;
    }

    /**
     * Pending-review count, 0 when unset, so a zero cannot tell an empty queue from a value that
     * was never filled in.
     */
    public int getApplyJoinNumber() {
        return applyJoinNumber;
    }

    public void setApplyJoinNumber(int applyJoinNumber) {
        this.applyJoinNumber = applyJoinNumber;
    }

    /**
     * Creation time kept as an unparsed string; this class neither formats nor validates it.
     */
    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * Builds one line listing all twenty-five fields in declaration order. String fields are
     * wrapped in single quotes and ints are not, and a null string prints as 'null'. For topicId
     * "7", isJoin 1 and everything else unset, the result starts TopicDetailEntity{topicId='7',
     * userId='null', and later shows isJoin=1, topicMemberNumber=0.
     */
    @Override
    public String toString() {
        return "TopicDetailEntity{" +
                "topicId='" + topicId + '\'' +
                ", userId='" + userId + '\'' +
                ", personName='" + personName + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", topicTitle='" + topicTitle + '\'' +
                ", topicIcon='" + topicIcon + '\'' +
                ", topicContent='" + topicContent + '\'' +
                ", topicPhoto='" + topicPhoto + '\'' +
                ", topicType='" + topicType + '\'' +
                ", forwardId='" + forwardId + '\'' +
                ", forwardUrl='" + forwardUrl + '\'' +
                ", forwardTitle='" + forwardTitle + '\'' +
                ", forwardAuthor='" + forwardAuthor + '\'' +
                ", forwardImageUrl='" + forwardImageUrl + '\'' +
                ", isJoin=" + isJoin +
                ", topicMemberNumber=" + topicMemberNumber +
                ", isLike=" + isLike +
                ", likeNum=" + likeNum +
                ", commentTable='" + commentTable + '\'' +
                ", topicAuthority='" + topicAuthority + '\'' +
                ", topicDiscussAuthority='" + topicDiscussAuthority + '\'' +
                ", joinTopicAuthority='" + joinTopicAuthority + '\'' +
                ", messageRemind='" + messageRemind + '\'' +
                ", applyJoinNumber=" + applyJoinNumber +
                ", addTime='" + addTime + '\'' +
                '}';
    }
}
