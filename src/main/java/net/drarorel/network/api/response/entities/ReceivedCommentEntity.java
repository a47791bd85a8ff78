/*
 * One message-center comment: the comment and its id, the other commenter's id, name and portrait,
 * and the topic text, all strings.
 */
package net.drarorel.network.api.response.entities;

/**
 * @description: 消息中心评论
 */
public class ReceivedCommentEntity {
    public String id;
    public String uid;
    public String commentId;
    public String commentContent;
    public String addtime;
    public String OthercommenterId;
    public String OthercommenterName;
    public String headPortrait;
    public String topicContent;
    public String commentname;

}
