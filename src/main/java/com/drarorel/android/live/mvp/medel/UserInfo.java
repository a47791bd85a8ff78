/*
 * Holds one process-wide account id and signature in an eagerly created singleton; both stay null
 * until their setters run, and every getInstance caller sees the same values.
 */
package com.drarorel.android.live.mvp.medel;

/**
 * 当前云通信身份（账号与签名），进入房间时由房间信息设置
 */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();
    private String id;
    private String userSig;

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
