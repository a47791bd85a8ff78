/*
 * Wraps a list of CollectionEntity items under the field name favoritesList.
 */
package net.drarorel.network.api.response.entities.list;

import java.util.List;

import net.drarorel.network.api.response.entities.CollectionEntity;

public class CollectionListEntity {

    public List<CollectionEntity> favoritesList;
}
