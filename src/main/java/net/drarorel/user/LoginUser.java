/*
 * Holds the signed-in user's session and profile in one static instance that other code reads
 * through getInstance. setLoginUser swaps in a whole new object, and the public fields are written
 * directly. getMagazineUrlPath asks PathUtil to work out the current journal's code from this
 * object.
 */
package net.drarorel.user;

import java.util.List;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.tCloud.assistant.util.PathUtil;

/**
 * 当前登录用户，也是登录接口返回的 Body（字段名即 JSON 键），用 SerializeUtil 保存。
 */
public class LoginUser {

    /**
     * Starts as an empty user with every field null, so getInstance only returns null after
     * setLoginUser(null).
     */
    private static LoginUser instance = new LoginUser();

    public String token;
    public String userID;
    public String personName;
    public String headImageUrl;
    public String telephone;
    public String followNum;
    public String followedNum;
    /** 实名认证状态："-1"、"0"、"1"、"2" */
    public String realNameAuthen;
    public List<Magazine> magazineList;
    public String currentMagazineID;
    public String currentMagazineName;
    public String currentRoleID;
    public String currentRoleName;
    public String magazineUserId;
    /** 当前期刊的平台代码 */
    private String magazineUrl;

    public static LoginUser getInstance() {
        return instance;
    }

    public static void setLoginUser(LoginUser loginUser) {
        // Replaces the shared object; references obtained earlier from getInstance still point at
        // the old one.
        instance = loginUser;
    }

    public String getToken() {
        return token;
    }

    public String getUserID() {
        return userID;
    }

    public String getPersonName() {
        return personName;
    }

    public String getCurrentMagazineID() {
        return currentMagazineID;
    }

    public String getCurrentMagazineName() {
        return currentMagazineName;
    }

    public String getCurrentRoleID() {
        return currentRoleID;
    }

    public String getMagazineUserId() {
        return magazineUserId;
    }

    public String getMagazineUrl() {
        return magazineUrl;
    }

    public void setMagazineUrl(String magazineUrl) {
        this.magazineUrl = magazineUrl;
    }

    /**
     * 当前期刊在期刊列表中的平台代码
     */
    public String getMagazineUrlPath() {
        // Computed through PathUtil on each call, independent of the magazineUrl field, which
        // setMagazineUrl sets separately.
        return PathUtil.findMagazineUrl(this);
    }
}
