/*
 * Plain bean for a host's profile with no logic. AnchorInfoFragment reads nick and avatar from it
 * when no RoomInfo is present.
 */
package com.drarorel.android.live.bean;

/**
 * 房间（主播）基本信息
 */
public class Room {
    private String uid;
    private String nick;
    private String avatar;
    private String intro;

    public String getUid() {
        return uid;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
