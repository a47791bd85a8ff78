/*
 * Read-only holder for a profile page response: the person's name and image, the counts and the
 * follow flag as strings, and the list of DynamicEntity items for this page.
 */
package net.drarorel.network.api.response.entities;

import java.util.List;

/**
 * 个人主页：用户信息、是否已关注，以及这一页的动态。
 */
public class MomentEntity {
    private String personName;
    private String personImageUrl;
    private String dynamicNum;
    private String followNum;
    private String followedNum;
    private String isFollow;
    /**
     * Null when the response has no list, so check it before iterating.
     */
    private List<DynamicEntity> dynamicList;

    public String getPersonName() {
        return personName;
    }

    public String getPersonImageUrl() {
        return personImageUrl;
    }

    public String getDynamicNum() {
        return dynamicNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public String getFollowedNum() {
        return followedNum;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public List<DynamicEntity> getDynamicList() {
        return dynamicList;
    }
}
