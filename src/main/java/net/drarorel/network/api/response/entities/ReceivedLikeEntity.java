/*
 * One message-center like entry; id and uid are private with no accessors, unlike the public
 * fields.
 */
package net.drarorel.network.api.response.entities;

/**
 * @description: 消息中心点赞
 */
public class ReceivedLikeEntity {
    public String likeId;
    private String id;
    public String userName;
    private String uid;
    public String headPortrait;
    public String addtime;
    public String topicContent;

}
