/*
 * Two integer counts, comments and likes, which stay zero when unset.
 */
package net.drarorel.network.api.response.entities;

public class NewMomentResponseMsgEntity {
    public int commentcount;
    public int likescount;
}
