package net.drarorel.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The endpoints of the app's live area (/TYApp/live/*, and the real-name check). Lives and their
 * comments are seeded from live.json; the caller is found by token among the account users.
 * A live's status: 0 reserved, 1 live, 2 replay. Only public lives ("premissionType" "0") are listed.
 */
public class LiveEndpoints implements Endpoints {
    static final String AREA = "live";

    @Override
    public void register(Router r) {
        r.on("/TYApp/live/getLiveList.ashx", (req, s) -> {
            String word = req.param("searchWord");
            List<JsonObject> found = new ArrayList<>();
            synchronized (s) {
                for (JsonElement e : s.list(AREA, "lives")) {
                    JsonObject l = e.getAsJsonObject();
                    if (!"0".equals(str(l, "premissionType"))) continue;
                    if (word != null && !word.isEmpty() && !str(l, "liveTitle").contains(word)) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(l, "liveId"));
                    item.addProperty("uid", str(l, "liveId"));
                    item.addProperty("title", str(l, "liveTitle"));
                    item.addProperty("nick", str(l, "userName"));
                    item.addProperty("thumb", str(l, "liveImageUrl"));
                    item.addProperty("views", str(l, "watchNum"));
                    item.addProperty("status", String.valueOf(l.get("liveStatus").getAsInt()));
                    found.add(item);
                }
            }
            return Reply.ok(page(found, req));
        });
        r.on("/TYApp/live/getLiveDetail.ashx", (req, s) -> {
            JsonObject user = AccountEndpoints.byToken(s, req.param("token"));
            synchronized (s) {
                JsonObject l = s.find(AREA, "lives", "liveId", req.param("liveId", ""));
                if (l == null) return Reply.fail("404", "直播不存在");
                JsonObject room = l.deepCopy();
                JsonObject im = new JsonObject();
                String uid = user == null ? "guest" : str(user, "userID");
                im.addProperty("IM_UserAccount", "im-" + uid);
                im.addProperty("IM_UserSign", "sig-" + uid);
                im.addProperty("IM_GroupId", "group-" + str(l, "liveId"));
                room.add("TXIMInfo", im);
                return Reply.ok(room);
            }
        });
        r.on("/TYApp/live/getLiveComment.ashx", (req, s) -> {
            List<JsonObject> found = new ArrayList<>();
            synchronized (s) {
                for (JsonElement e : s.list(AREA, "comments")) {
                    if (str(e.getAsJsonObject(), "liveId").equals(req.param("liveId", ""))) found.add(e.getAsJsonObject());
                }
            }
            return Reply.ok(page(found, req));
        });
        r.on("/TYApp/live/commentLive.ashx", (req, s) -> {
            JsonObject user = AccountEndpoints.byToken(s, req.param("token"));
            if (user == null) return Reply.fail("401", "请先登录");
            String content = req.param("content", "");
            if (content.trim().isEmpty()) return Reply.fail("400", "评论内容不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("liveId", req.param("liveId", ""));
            c.addProperty("uid", str(user, "userID"));
            c.addProperty("personName", str(user, "personName"));
            c.addProperty("headImage", str(user, "headImageUrl"));
            c.addProperty("commentContent", content);
            synchronized (s) {
                s.list(AREA, "comments").add(c);
            }
            return Reply.ok(c);
        });
        r.on("/TYApp/live/getMyLiveList.ashx", (req, s) -> {
            JsonObject user = AccountEndpoints.byToken(s, req.param("token"));
            if (user == null) return Reply.fail("401", "请先登录");
            List<JsonObject> found = new ArrayList<>();
            synchronized (s) {
                for (JsonElement e : s.list(AREA, "lives")) {
                    if (str(e.getAsJsonObject(), "userId").equals(str(user, "userID"))) found.add(e.getAsJsonObject());
                }
            }
            return Reply.ok(page(found, req));
        });
        r.on("/TYApp/live/deleteLive.ashx", (req, s) -> {
            JsonObject user = AccountEndpoints.byToken(s, req.param("token"));
            if (user == null) return Reply.fail("401", "请先登录");
            synchronized (s) {
                JsonObject l = s.find(AREA, "lives", "liveId", req.param("liveId", ""));
                if (l == null) return Reply.fail("404", "直播不存在");
                if (!str(l, "userId").equals(str(user, "userID"))) return Reply.fail("403", "只能删除自己的直播");
                s.list(AREA, "lives").remove(l);
            }
            return Reply.ok(new JsonObject());
        });
        r.on("/TYApp/live/changeLiveStatus.ashx", (req, s) -> {
            JsonObject user = AccountEndpoints.byToken(s, req.param("token"));
            if (user == null) return Reply.fail("401", "请先登录");
            synchronized (s) {
                JsonObject l = s.find(AREA, "lives", "liveId", req.param("liveId", ""));
                if (l == null) return Reply.fail("404", "直播不存在");
                if (!str(l, "userId").equals(str(user, "userID"))) return Reply.fail("403", "只能操作自己的直播");
                l.addProperty("liveStatus", req.intParam("status", 0));
                if (req.intParam("status", 0) == 2) {
                    l.addProperty("videoFileUrl", "http://media.example/vod/" + str(l, "liveId") + "/v.m3u8");
                }
            }
            return Reply.ok(new JsonObject());
        });
        r.on("/TYApp/live/addlive.ashx", (req, s) -> {
            JsonObject user = AccountEndpoints.byToken(s, req.param("token"));
            if (user == null) return Reply.fail("401", "请先登录");
            JsonObject data = new Gson().fromJson(req.param("data", "{}"), JsonObject.class);
            if (str(data, "liveTitle").trim().isEmpty()) return Reply.fail("400", "请填写直播标题");
            String id = "L" + s.newId();
            JsonObject l = new JsonObject();
            l.addProperty("liveId", id);
            l.addProperty("userId", str(user, "userID"));
            l.addProperty("liveTitle", str(data, "liveTitle"));
            l.addProperty("liveInfo", str(data, "liveInfo"));
            l.addProperty("livePreviewDate", str(data, "livePreviewDate"));
            l.addProperty("liveImageUrl", req.files().isEmpty() ? "" : "http://media.example/live/" + id + ".png");
            l.addProperty("watchNum", "0");
            l.addProperty("liveStatus", str(data, "livePreviewDate").isEmpty() ? 1 : 0);
            l.addProperty("premissionType", str(data, "premissionType").isEmpty() ? "0" : str(data, "premissionType"));
            l.add("premissionArray", data.has("premissionArray") ? data.get("premissionArray") : new JsonArray());
            l.addProperty("playUrl", "rtmp://live.example/app/" + id);
            l.addProperty("videoFileUrl", "");
            l.addProperty("pushUrl", "rtmp://push.example/app/" + id);
            l.addProperty("userName", str(user, "personName"));
            l.addProperty("userImgUrl", str(user, "headImageUrl"));
            synchronized (s) {
                s.list(AREA, "lives").add(l);
            }
            JsonObject body = new JsonObject();
            body.addProperty("liveId", id);
            return Reply.ok(body);
        });
        r.on("/TYApp/personal/RealNameAuth.ashx", (req, s) -> {
            JsonObject user = AccountEndpoints.byToken(s, req.param("token"));
            if (user == null) return Reply.fail("401", "请先登录");
            String card = req.param("cardNo", "");
            JsonObject body = new JsonObject();
            boolean ok = !req.param("realName", "").trim().isEmpty() && (card.length() == 15 || card.length() == 18)
                    && !req.files().isEmpty();
            body.addProperty("authStatus", ok ? "1" : "0");
            if (!ok) return Reply.envelope("200", "实名信息不完整", body);
            synchronized (s) {
                user.addProperty("realNameAuthen", "2");
                JsonObject a = new JsonObject();
                a.addProperty("userID", str(user, "userID"));
                a.addProperty("realName", req.param("realName"));
                a.addProperty("cardNo", card);
                a.addProperty("mobile", req.param("mobile", ""));
                s.list(AREA, "auths").add(a);
            }
            return Reply.ok(body);
        });
    }

    private static JsonArray page(List<JsonObject> all, Req req) {
        int cur = Math.max(1, req.intParam("curpage", 1));
        int rows = Math.max(1, req.intParam("pageRows", 10));
        JsonArray out = new JsonArray();
        for (int i = (cur - 1) * rows; i < Math.min(all.size(), cur * rows); i++) out.add(all.get(i));
        return out;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
