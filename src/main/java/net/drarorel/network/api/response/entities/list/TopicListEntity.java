/*
 * Holds one TopicDiscussEntity list behind a getter and setter that pass the reference through
 * unchanged, so a caller's later edits to that list show in this object.
 */
package net.drarorel.network.api.response.entities.list;

import java.util.List;

import net.drarorel.network.api.response.entities.TopicDiscussEntity;

public class TopicListEntity {
    private List<TopicDiscussEntity> topicList;

    public List<TopicDiscussEntity> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicDiscussEntity> topicList) {
        this.topicList = topicList;
    }
}
