/*
 * Registration response that adds the new user's appid and token to the base response, and prints
 * both on two lines.
 */
package net.drarorel.network.api.response.entities;

import net.drarorel.network.api.response.BasicResponse;

/**
 * 用户注册
 */
public class RegisterUser extends BasicResponse {
    public String appid;//注册成功的用户appid
    public String token;//注册成功的用户token

    @Override
    public String toString() {
        return "appId = " + appid
                + "\ntoken = " + token;
    }
}
