/*
 * Plain bean: private fields with matching getters and setters and no checks, so an unset value
 * stays null, or 0 for id. getLink_object returns the stored LiveInfo as is.
 */
package com.drarorel.android.live.bean;

/**
 * 首页轮播图，link_object 为其指向的视频
 */
public class Banner {
    private int id;
    private String title;
    private String thumb;
    private LiveInfo link_object;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public LiveInfo getLink_object() {
        return link_object;
    }

    public void setLink_object(LiveInfo link_object) {
        this.link_object = link_object;
    }
}
