package net.drarorel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The endpoints of the app's home area: the magazines registered to a phone number or an
 * editorial-platform account, binding and following magazines (and undoing both), the journal
 * search and introduction, the author record and research output of the "me" page, reading
 * history, profile changes (of the account's own record), feedback, help pages and usage statistics. State lives in the "home"
 * area, seeded from home.json: "catalogue" (the journals), "accounts" (platform accounts by phone
 * and e-mail), "bindings" and "follows" (per appId: what the account's login answer lists), "history" (also
 * filled by reading an article), "authors", "compositions", "contributions", and
 * the lists the writes fill ("feedback", "corrections", "events").
 */
public class HomeEndpoints implements Endpoints {
    static final String AREA = "home";

    @Override
    public void register(Router r) {
        r.on("/TYApp/message/MessageCheck.ashx", (req, s) -> accounts(s, "phone", req.param("mobilePhone")).isEmpty()
                ? Reply.fail("201", "该手机号没有关联的期刊") : Reply.ok(new JsonObject()));
        r.on("/DispatchInfo/v2/AllMagazineLogin.ashx", (req, s) -> Reply.ok(magazineList(s, accounts(s, "phone", req.param("mobilePhone")))));
        r.on("/DispatchInfo/AllMagazineLogin.ashx", (req, s) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : accounts(s, "email", req.param("magazineUserName"))) {
                if (str(a, "password").equals(req.param("magazinePassword"))) {
                    found.add(a);
                }
            }
            return found.isEmpty() ? Reply.fail("201", "账号或密码错误") : Reply.ok(magazineList(s, found));
        });
        r.on("/TYApp/bindingMagazine.ashx", HomeEndpoints::bind);
        r.on("/TYApp/UnbindMagazine.ashx", HomeEndpoints::unbind);
        r.on("/TYApp/paper/MagazineSearch.ashx", HomeEndpoints::search);
        r.on("/TYApp/paper/MagazineInfo.ashx", (req, s) -> {
            JsonObject info = s.area(AREA).getAsJsonObject("magazineInfo");
            JsonElement one = info.get(req.param("magazineId", ""));
            return one == null ? Reply.fail("404", "期刊不存在") : Reply.ok(one);
        });

        // The author record on the magazine's platform, under its platform code (/{MobileApp}/Paper/...).
        r.onSuffix("/Paper/AppAuthorDetail.ashx", (req, s) -> {
            JsonObject body = new JsonObject();
            JsonArray list = new JsonArray();
            for (String authorId : req.param("authorId", "").split("\\|")) { // the app joins several ids with "|"
                JsonObject a = s.find(AREA, "authors", "authorId", authorId);
                if (a != null) {
                    a = a.deepCopy();
                    a.addProperty("authorID", str(a, "authorId")); // the app's AuthorEntity reads authorID
                    list.add(a);
                }
            }
            body.add("authorList", list);
            return Reply.ok(body);
        });
        r.onSuffix("/cost/GetAuthorCode.ashx", (req, s) -> {
            JsonObject a = s.find(AREA, "authors", "magazineUserId", req.param("uid"));
            return a == null ? Reply.fail("404", "作者不存在") : Reply.ok(str(a, "authorCode"));
        });
        r.on("/TYApp/paper/ArticleList.ashx", (req, s) -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.list(AREA, "compositions")) {
                if (str(e.getAsJsonObject(), "authorCode").equals(req.param("authorCode"))) {
                    all.add(e.getAsJsonObject());
                }
            }
            int rows = req.intParam("pageRows", 10);
            int from = (req.intParam("curpage", 1) - 1) * rows;
            JsonArray page = new JsonArray();
            for (int i = Math.max(0, from); i < Math.min(all.size(), from + rows); i++) {
                page.add(all.get(i));
            }
            JsonObject reply = Reply.GSON.toJsonTree(envelope(page)).getAsJsonObject();
            reply.addProperty("BodyCount", String.valueOf(all.size()));
            return Reply.json(reply);
        });
        // An author's submissions to the current magazine (/{magazineUrl}/AuthorContributeHistory.ashx), a page at a time;
        // the app sends the author's code (from the manuscript page) or id as uid.
        r.onSuffix("/AuthorContributeHistory.ashx", (req, s) -> {
            JsonObject author = s.find(AREA, "authors", "authorCode", req.param("uid"));
            String uid = author == null ? req.param("uid") : str(author, "magazineUserId");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.list(AREA, "contributions")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "mid").equals(req.param("mid")) && str(c, "uid").equals(uid)) {
                    all.add(c);
                }
            }
            int rows = req.intParam("pageRows", 10);
            int from = (req.intParam("curpage", 1) - 1) * rows;
            JsonArray page = new JsonArray();
            for (int i = Math.max(0, from); i < Math.min(all.size(), from + rows); i++) {
                page.add(all.get(i));
            }
            return Reply.ok(page);
        });
        r.on("/TYApp/AcademicAchievementsSuggest.ashx", (req, s) -> {
            JsonObject c = new JsonObject();
            for (String k : new String[]{"mname", "uname", "phone", "type", "info", "unid", "ResearchDirection"}) {
                c.addProperty(k, req.param(k));
            }
            synchronized (s) {
                s.list(AREA, "corrections").add(c);
            }
            return Reply.ok(new JsonObject());
        });

        r.on("/TYApp/paper/GetReadHistoryList.ashx", (req, s) -> {
            Map<String, JsonArray> days = new LinkedHashMap<>();
            synchronized (s) {
                for (JsonElement e : s.list(AREA, "history")) {
                    JsonObject h = e.getAsJsonObject();
                    if (str(h, "appid").equalsIgnoreCase(req.param("appid", ""))) {
                        days.computeIfAbsent(str(h, "time"), k -> new JsonArray()).add(h);
                    }
                }
            }
            JsonArray body = new JsonArray();
            for (Map.Entry<String, JsonArray> day : days.entrySet()) {
                JsonObject d = new JsonObject();
                d.addProperty("time", day.getKey());
                d.add("list", day.getValue());
                body.add(d);
            }
            return Reply.ok(body);
        });
        r.on("/TYApp/paper/DelReadHistory.ashx", (req, s) -> {
            int removed = 0;
            synchronized (s) {
                for (String id : req.param("HistoryId", "").split("\\|")) {
                    removed += removeWhere(s.list(AREA, "history"), "ID", id);
                }
            }
            return removed == 0 ? Reply.fail("404", "记录不存在") : Reply.ok(new JsonObject());
        });

        r.on("/TYApp/personal/UploadHeadImage.ashx", (req, s) -> {
            JsonObject p = AccountEndpoints.byToken(s, req.param("token"));
            if (p == null) {
                return Reply.fail("401", "登录已失效，请重新登录");
            }
            synchronized (s) {
                p.addProperty("headImageUrl", "http://media.example/head/" + s.newId() + ".png");
                p.addProperty("headImageBytes", req.files().values().stream().mapToInt(b -> b.length).sum());
            }
            JsonObject body = new JsonObject();
            body.addProperty("headImageUrl", str(p, "headImageUrl"));
            return Reply.ok(body);
        });
        // The profile is the account's (AccountEndpoints): its nickname, and the phone it logs in with.
        r.on("/TYApp/personal/UpdatePersonalInfo.ashx", (req, s) -> {
            JsonObject p = AccountEndpoints.byToken(s, req.param("token"));
            if (p == null) {
                return Reply.fail("401", "登录已失效，请重新登录");
            }
            synchronized (s) {
                p.addProperty("personName", req.param("personName"));
                p.addProperty("phone", req.param("userPhone"));
                p.addProperty("telephone", req.param("userPhone"));
            }
            return Reply.ok(new JsonObject());
        });
        r.on("/TYApp/Feedback.ashx", (req, s) -> {
            JsonObject f = new JsonObject();
            for (String k : new String[]{"token", "qq", "email", "suggest"}) {
                f.addProperty(k, req.param(k));
            }
            f.addProperty("pictureBytes", req.files().values().stream().mapToInt(b -> b.length).sum());
            synchronized (s) {
                s.list(AREA, "feedback").add(f);
            }
            return Reply.ok(new JsonObject());
        });
        r.on("/TYApp/static/help/help.htm", (req, s) -> helpPage(s, "help"));
        r.on("/TYApp/static/question/question.htm", (req, s) -> helpPage(s, "question"));
        r.on("/TYApp/statistic/FunctionStatistic.ashx", (req, s) -> {
            JsonObject e = new JsonObject();
            e.addProperty("requestCode", req.param("requestCode"));
            e.addProperty("deviceToken", req.param("deviceToken"));
            synchronized (s) {
                s.list(AREA, "events").add(e);
            }
            return Reply.ok(new JsonObject());
        });
    }

    /** Binds (type "1") or follows as a visitor (type "0") the magazines of the JSON array, for appId. */
    private static Reply bind(Req req, State s) {
        String appId = req.param("appId", "");
        boolean visitor = "0".equals(req.param("type"));
        JsonArray asked;
        try {
            asked = JsonParser.parseString(req.param("magazineList", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail("500", "期刊数据有误");
        }
        JsonArray result = new JsonArray();
        synchronized (s) {
            for (JsonElement e : asked) {
                JsonObject m = e.getAsJsonObject();
                String id = str(m, "magazineId");
                JsonObject known = s.find(AREA, "catalogue", "magazineId", id);
                if (known == null) {
                    continue;
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("appId", appId);
                entry.addProperty("magazineId", id);
                entry.addProperty("magazineUserId", str(m, "magazineUserId"));
                if (m.has("allRole")) {
                    entry.add("allRole", m.get("allRole"));
                }
                String list = visitor ? "follows" : "bindings";
                removeWhere(s.list(AREA, list), "magazineId", id, appId);
                s.list(AREA, list).add(entry);
                result.add(magazine(known, entry, visitor));
            }
        }
        if (result.size() == 0) {
            return Reply.fail("201", "没有可绑定的期刊");
        }
        JsonObject body = new JsonObject();
        body.add("magazineList", result);
        return Reply.envelope("200", visitor ? "关注成功" : "绑定成功", body);
    }

    /** Removes the caller's binding of the magazine (userId = the platform user) or, without one, its visitor follow. */
    private static Reply unbind(Req req, State s) {
        String id = req.param("magazineId", "");
        String userId = req.param("userId", "");
        synchronized (s) {
            JsonObject account = AccountEndpoints.byToken(s, req.param("token"));
            String appId = account == null ? "" : str(account, "userID");
            int n = 0;
            if (!userId.isEmpty()) {
                for (Iterator<JsonElement> it = s.list(AREA, "bindings").iterator(); it.hasNext(); ) {
                    JsonObject b = it.next().getAsJsonObject();
                    if (str(b, "magazineId").equalsIgnoreCase(id) && str(b, "magazineUserId").equalsIgnoreCase(userId)
                            && str(b, "appId").equals(appId)) {
                        it.remove();
                        n++;
                    }
                }
                if (n > 0) {
                    return Reply.envelope("200", "解除绑定成功", null);
                }
            }
            n = removeWhere(s.list(AREA, "follows"), "magazineId", id, appId);
            return n > 0 ? Reply.envelope("200", "成功", null) : Reply.fail("404", "未绑定或关注该期刊");
        }
    }

    /** Journals whose name holds the search word, a page at a time, each with its follow state. */
    private static Reply search(Req req, State s) {
        String word = req.param("searchWord", "");
        int size = Math.max(1, req.intParam("pageSize", 6));
        int from = (Math.max(1, req.intParam("curpage", 1)) - 1) * size;
        List<JsonObject> found = new ArrayList<>();
        synchronized (s) {
            for (JsonElement e : s.list(AREA, "catalogue")) {
                if (str(e.getAsJsonObject(), "magazineName").contains(word)) {
                    found.add(e.getAsJsonObject());
                }
            }
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + size); i++) {
                JsonObject m = found.get(i).deepCopy();
                String id = str(m, "magazineId");
                // "1" bound, "0" followed as a visitor, "2" neither.
                m.addProperty("isAttended", s.find(AREA, "bindings", "magazineId", id) != null ? "1"
                        : s.find(AREA, "follows", "magazineId", id) != null ? "0" : "2");
                page.add(m);
            }
            JsonObject body = new JsonObject();
            body.add("magazineList", page);
            return Reply.ok(body);
        }
    }

    private static Reply helpPage(State s, String name) {
        String html = str(s.area(AREA).getAsJsonObject("helpPages"), name);
        return Reply.text("<html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>", "text/html; charset=utf-8");
    }

    private static List<JsonObject> accounts(State s, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (s) {
            for (JsonElement e : s.list(AREA, "accounts")) {
                if (value != null && str(e.getAsJsonObject(), field).equalsIgnoreCase(value)) {
                    found.add(e.getAsJsonObject());
                }
            }
        }
        return found;
    }

    /** The magazines appId has bound (statue "1") and followed as a visitor ("0"): the magazineList of its login Body. */
    static JsonArray magazines(State s, String appId) {
        JsonArray list = new JsonArray();
        synchronized (s) {
            for (String kind : new String[]{"bindings", "follows"}) {
                for (JsonElement e : s.list(AREA, kind)) {
                    JsonObject known = s.find(AREA, "catalogue", "magazineId", str(e.getAsJsonObject(), "magazineId"));
                    if (known != null && str(e.getAsJsonObject(), "appId").equals(appId)) {
                        list.add(magazine(known, e.getAsJsonObject(), "follows".equals(kind)));
                    }
                }
            }
        }
        return list;
    }

    /** The Body {magazineList} for platform accounts: each account's journal with its user and roles. */
    private static JsonObject magazineList(State s, List<JsonObject> accounts) {
        JsonArray list = new JsonArray();
        synchronized (s) {
            for (JsonObject a : accounts) {
                JsonObject known = s.find(AREA, "catalogue", "magazineId", str(a, "magazineId"));
                if (known != null) {
                    list.add(magazine(known, a, false));
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("magazineList", list);
        return body;
    }

    /** A Magazine as the app parses it: the journal, the platform user and roles, its state ("0" visitor). */
    private static JsonObject magazine(JsonObject known, JsonObject user, boolean visitor) {
        JsonObject m = known.deepCopy();
        m.addProperty("magazineUserId", visitor ? "" : str(user, "magazineUserId"));
        JsonArray roles = user.has("allRole") && !visitor ? user.getAsJsonArray("allRole") : new JsonArray();
        m.add("allRole", roles);
        if (roles.size() > 0) {
            JsonObject first = roles.get(0).getAsJsonObject();
            m.addProperty("currentRoleID", str(first, "roleID"));
            m.addProperty("currentRoleName", str(first, "roleName"));
        } else {
            m.addProperty("currentRoleID", visitor ? "0" : "");
            m.addProperty("currentRoleName", visitor ? "游客" : "");
        }
        m.addProperty("statue", visitor ? "0" : "1");
        return m;
    }

    private static Map<String, Object> envelope(Object body) {
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("RspCode", "200");
        head.put("RspDesc", "成功");
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("Head", head);
        all.put("Body", body);
        return all;
    }

    /** Removes the entries whose field equals the value (and whose appId is appIds[0], when given). */
    private static int removeWhere(JsonArray list, String field, String value, String... appIds) {
        int n = 0;
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (str(o, field).equalsIgnoreCase(value) && (appIds.length == 0 || str(o, "appId").equals(appIds[0]))) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
