/*
 * Public-field bean with no logic; every field starts as null.
 */
package com.drarorel.android.live.bean.response;

/**
 * 直播评论（getLiveComment 的一项）
 */
public class Comment {
    public String commentContent;
    public String headImage;
    public String personName;
    public String uid;
}
