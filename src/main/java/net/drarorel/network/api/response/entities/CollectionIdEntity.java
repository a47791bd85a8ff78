/*
 * Single-field holder for a favorite id string, with no logic.
 */
package net.drarorel.network.api.response.entities;

public class CollectionIdEntity {
    public String favoriteId;  //收藏文章ID
}
