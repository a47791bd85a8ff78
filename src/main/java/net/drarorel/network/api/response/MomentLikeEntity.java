/*
 * Holder for one user's id, image and name strings; DynamicEntity.Like has the same three fields.
 */
package net.drarorel.network.api.response;

public class MomentLikeEntity { //点赞用户信息
    public String uid;
    public String img;
    public String uname;
}
