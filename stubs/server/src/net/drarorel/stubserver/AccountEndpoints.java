/*
 * Keeps the accounts in the shared State and serves them over the Router. sendSms decrypts the
 * phone, asks State for a code under a new msgid and records it in "sms", and Check.ashx compares
 * a code by that msgid. register and oneKeyLogin create users through newUser, which gives each
 * one a new id and the token "token-" plus that id. byToken lets other areas resolve a request's
 * token to its user, and loginBody returns a copy without the password and phone plus the current
 * magazine list. Changes to the user list are made while holding the State's lock.
 */
package net.drarorel.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The endpoints of the app's account area: SMS codes, register, log in (password, SMS / one-key), recover and
 * change the password, delete the account. State "account" → "users": one object per account, with "phone"
 * and "password" and the fields of the app's LoginUser (the login Body; its magazineList is the home area's
 * bindings and follows of the account); "sms": each code sent (phone, msgid, code).
 */
public class AccountEndpoints implements Endpoints {
    /** The key the app encrypts the phone number with before asking for an SMS code (AES/ECB, Base64). */
    static final String PHONE_KEY = "tCloudPhoneKey16";

    @Override
    public void register(Router r) {
        r.on("/TYApp/Send.ashx", AccountEndpoints::sendSms);
        // The upgrade package named in start.json's version (downloadUrl), fetched by the settings' version check.
        r.on("/app/tCloud-2.0.0", (req, s) -> Reply.bytes(new byte[4096], "application/vnd.android.package-archive"));
        r.on("/TYApp/Check.ashx", (req, s) -> {
            String code = s.smsCode(req.param("msgid", ""));
            if (code == null || !code.equals(req.param("verifycode"))) {
                return Reply.fail("201", "验证码错误");
            }
            JsonObject body = new JsonObject();
            body.addProperty("is_valid", "True");
            return Reply.ok(body);
        });
        r.on("/TYApp/appRegister.ashx", AccountEndpoints::register);
        r.on("/TYApp/v2/appLogin.ashx", AccountEndpoints::loginByPassword);
        r.on("/TYApp/AppLogin.ashx", AccountEndpoints::loginByPassword);
        r.on("/TYApp/OneKeyLogin.ashx", AccountEndpoints::oneKeyLogin);
        r.on("/TYApp/FindPassword.ashx", (req, s) -> {
            synchronized (s) {
                JsonObject user = s.find("account", "users", "phone", req.param("userName", ""));
                if (user == null) {
                    return Reply.fail("201", "该手机号未注册");
                }
                user.addProperty("password", req.param("newPwd"));
                return Reply.envelope("200", "密码重置成功", null);
            }
        });
        r.on("/TYApp/ChangePassword.ashx", (req, s) -> {
            synchronized (s) {
                JsonObject user = byToken(s, req.param("token"));
                if (user == null) {
                    return Reply.fail("401", "登录已失效，请重新登录");
                }
                boolean bySms = "message".equals(req.param("opt"));
                if (!bySms && !user.get("password").getAsString().equals(req.param("oldPwd"))) {
                    return Reply.fail("201", "原密码错误");
                }
                user.addProperty("password", req.param("newPwd"));
                return Reply.envelope("200", "密码修改成功", null);
            }
        });
        r.on("/TYApp/deleteuser.ashx", (req, s) -> {
            synchronized (s) {
                JsonObject user = byToken(s, req.param("token"));
                if (user == null) {
                    return Reply.fail("201", "用户不存在");
                }
                s.list("account", "users").remove(user);
                return Reply.envelope("200", "账号已注销", null);
            }
        });
    }

    private static Reply sendSms(Req req, State s) {
        String phone;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(PHONE_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            phone = new String(cipher.doFinal(Base64.getDecoder().decode(req.param("phonenum", ""))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return Reply.fail("201", "手机号格式错误");
        }
        String msgId = s.newId();
        JsonObject sent = new JsonObject();
        sent.addProperty("phone", phone);
        sent.addProperty("msgid", msgId);
        sent.addProperty("code", s.sendSms(msgId, phone));
        synchronized (s) {
            s.list("account", "sms").add(sent);
        }
        JsonObject body = new JsonObject();
        body.addProperty("msgid", msgId);
        return Reply.ok(body);
    }

    private static Reply register(Req req, State s) {
        synchronized (s) {
            String phone = req.param("username", "");
            JsonObject reply = new JsonObject();
            if (s.find("account", "users", "phone", phone) != null) {
                reply.addProperty("RspCode", "201");
                reply.addProperty("RspDesc", "您已注册，请直接登录！");
                return Reply.json(reply);
            }
            JsonObject user = newUser(s, phone, req.param("password", ""));
            JsonObject body = new JsonObject();
            body.addProperty("appid", user.get("userID").getAsString());
            body.addProperty("token", user.get("token").getAsString());
            reply.addProperty("RspCode", "200");
            reply.addProperty("RspDesc", "注册成功");
            reply.add("Body", body);
            return Reply.json(reply);
        }
    }

    private static Reply loginByPassword(Req req, State s) {
        synchronized (s) {
            JsonObject user = s.find("account", "users", "phone", req.param("username", ""));
            if (user == null) {
                return Reply.fail("201", "该手机号未注册");
            }
            if (!user.get("password").getAsString().equals(req.param("password"))) {
                return Reply.fail("201", "用户名或密码错误");
            }
            return Reply.ok(loginBody(s, user));
        }
    }

    /**
     * SMS-code and automatic login: the app has checked the code itself and sends the phone only. An unknown
     * phone is registered on the spot and answered with a top-level RspCode and no Head, as the app expects.
     */
    private static Reply oneKeyLogin(Req req, State s) {
        synchronized (s) {
            String phone = req.param("username", "");
            JsonObject user = s.find("account", "users", "phone", phone);
            if (user != null) {
                return Reply.ok(loginBody(s, user));
            }
            if (phone.isEmpty()) {
                return Reply.fail("201", "请输入手机号");
            }
            user = newUser(s, phone, "");
            JsonObject reply = new JsonObject();
            reply.addProperty("RspCode", "200");
            reply.addProperty("RspDesc", "注册成功");
            reply.add("Body", loginBody(s, user));
            return Reply.json(reply);
        }
    }

    private static JsonObject newUser(State s, String phone, String password) {
        String id = s.newId();
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("userID", id);
        user.addProperty("token", "token-" + id);
        user.addProperty("personName", phone);
        user.addProperty("telephone", phone);
        user.addProperty("followNum", "0");
        user.addProperty("followedNum", "0");
        user.addProperty("realNameAuthen", "-1");
        s.list("account", "users").add(user);
        return user;
    }

    /** The account whose token this is; null when none. For other areas' endpoints too. */
    public static JsonObject byToken(State s, String token) {
        return token == null || token.isEmpty() ? null : s.find("account", "users", "token", token);
    }

    /** The login Body of an account: its LoginUser fields, without the password, and the magazines it has bound or followed now. */
    public static JsonObject loginBody(State s, JsonObject user) {
        JsonObject body = user.deepCopy();
        body.remove("password");
        body.remove("phone");
        body.add("magazineList", HomeEndpoints.magazines(s, user.get("userID").getAsString()));
        return body;
    }

    /** The login Body of the account with this phone (tests use it to put a logged-in user in place). */
    public static JsonObject loginBody(State s, String phone) {
        synchronized (s) {
            JsonElement user = s.find("account", "users", "phone", phone);
            return user == null ? null : loginBody(s, user.getAsJsonObject());
        }
    }
}
