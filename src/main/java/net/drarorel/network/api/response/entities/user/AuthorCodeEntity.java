/*
 * Public fields named to match the response keys; Body holds the code as a string.
 */
package net.drarorel.network.api.response.entities.user;

import net.drarorel.network.api.response.Head;

/**
 * 作者在期刊平台上的作者代码（Body），用于查询其科研成果。
 */
public class AuthorCodeEntity {
    public Head Head;
    public String Body;
}
