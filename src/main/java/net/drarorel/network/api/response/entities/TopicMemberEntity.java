/*
 * Read-only holder for one topic member's id, name and head image; Serializable so members can be
 * passed between screens in an Intent or Bundle.
 */
package net.drarorel.network.api.response.entities;

import java.io.Serializable;

/**
 * 话题组成员
 */
public class TopicMemberEntity implements Serializable {
    private String userId;
    private String personName;
    private String headPortrait;

    public String getUserId() {
        return userId;
    }

    public String getPersonName() {
        return personName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }
}
