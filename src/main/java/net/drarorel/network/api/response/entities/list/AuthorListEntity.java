/*
 * Wraps a list of AuthorEntity items in a single authorList field.
 */
package net.drarorel.network.api.response.entities.list;

import java.util.List;

import net.drarorel.network.api.response.entities.AuthorEntity;

public class AuthorListEntity {
    public List<AuthorEntity> authorList;
}
