/*
 * Single-field holder for a topic id string, with no logic.
 */
package net.drarorel.network.api.response.entities;

public class AddTopicEntity {
    public String topicId;  //话题ID
}
