/*
 * Holds three TopicGroupEntity lists (searched, joined and recommended) behind plain getters and
 * setters that store and return the list references as given.
 */
package net.drarorel.network.api.response.entities.list;

import java.util.List;

import net.drarorel.network.api.response.entities.TopicGroupEntity;

public class TopicGroupListEntity {
    private List<TopicGroupEntity> searchTopicList;
    private List<TopicGroupEntity> joinedTopicList;
    private List<TopicGroupEntity> recommendTopicList;

    /**
     * The accessor pair is named SearchedTopicList while the field is searchTopicList, so a mapper
     * binding by field sees searchTopicList and one binding by getter or setter sees
     * searchedTopicList.
     */
    public List<TopicGroupEntity> getSearchedTopicList() {
        return searchTopicList;
    }

    public void setSearchedTopicList(List<TopicGroupEntity> searchTopicList) {
        this.searchTopicList = searchTopicList;
    }

    public List<TopicGroupEntity> getJoinedTopicList() {
        return joinedTopicList;
    }

    public void setJoinedTopicList(List<TopicGroupEntity> joinedTopicList) {
        this.joinedTopicList = joinedTopicList;
    }

    public List<TopicGroupEntity> getRecommendTopicList() {
        return recommendTopicList;
    }

    public void setRecommendTopicList(List<TopicGroupEntity> recommendTopicList) {
        this.recommendTopicList = recommendTopicList;
    }
}
