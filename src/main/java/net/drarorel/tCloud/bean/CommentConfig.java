/*
 * Carries the context of a comment being written: the topic and user, the commenter it answers,
 * and the positions in the adapter and in the comment list. A type says whether it is a public
 * comment or a reply.
 */
package net.drarorel.tCloud.bean;

public class CommentConfig {
    public String topicId;
    public String userId;
    public String otherCommenterId;
    public String otherCommenterName;
    public String commentId;
    public int adapterPosition;
    public int commentPosition;
    public Type commentType;

    @Override
    public String toString() {
        return "CommentConfig{" +
                "topicId='" + topicId + '\'' +
                ", userId='" + userId + '\'' +
                ", otherCommenterId='" + otherCommenterId + '\'' +
                ", otherCommenterName='" + otherCommenterName + '\'' +
                ", commentId='" + commentId + '\'' +
                ", adapterPosition=" + adapterPosition +
                ", commentPosition=" + commentPosition +
                ", commentType=" + commentType +
                '}';
    }

    /**
     * Each constant keeps a lowercase label string, passed in through the private constructor.
     */
    public enum Type {
        PUBLIC("public"), REPLY("reply");
        private String value;

        Type(String value) {
            this.value = value;
        }
    }

}
