/*
 * Plain bean for one live listing. Every field is a String, status included, and getUid is the
 * only accessor with logic.
 */
package com.drarorel.android.live.bean;

/**
 * 直播列表中的一项，字段名即服务端 JSON 的键。status: "0" 预约, "1" 直播, "2" 回看
 */
public class LiveInfo {
    private String id;
    private String uid;
    private String nick;
    private String title;
    private String thumb;
    private String category_name;
    /**
     * Held as text such as "1", unlike the int status in Recommend's ListBean.
     */
    private String status;
    private String views;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** 进入房间所用的直播ID；没有单独给出时即 id */
    public String getUid() {
        // Only a null uid falls back to id; an empty uid string is returned unchanged.
        return uid != null ? uid : id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
