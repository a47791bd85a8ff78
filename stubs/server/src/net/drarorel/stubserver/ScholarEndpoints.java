package net.drarorel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The endpoints of the app's scholar circle: the banner, moments (publish, like, comment, delete),
 * what others did to my moments, topic groups (create, join, settings, members, discussions),
 * contacts and follows, and the academic meetings site. State lives in the "scholar" area, seeded
 * from scholar.json. The caller is found by token ("tokens" map of the seed, or a user with that
 * token); without one it is the seed's "me".
 */
public class ScholarEndpoints implements Endpoints {
    static final String AREA = "scholar";

    @Override
    public void register(Router r) {
        r.on("/TYApp/SystemManager/ashx/GetTopInfoList.ashx", (req, s) -> Reply.ok(s.list(AREA, "banners")));
        r.on("/TYApp/topic/PersonalIndex.ashx", ScholarEndpoints::personalIndex);
        r.on("/TYApp/topic/newMessages.ashx", (req, s) -> {
            synchronized (s) {
                String me = me(req, s);
                JsonObject body = new JsonObject();
                body.addProperty("commentcount", unread(s, "receivedComments", me));
                body.addProperty("likescount", unread(s, "receivedLikes", me));
                return Reply.ok(body);
            }
        });
        r.on("/TYApp/topic/GetAllNewCommentsInfo.ashx", (req, s) -> Reply.ok(received(s, "receivedComments", me(req, s))));
        r.on("/TYApp/topic/GetAllLikesInfo.ashx", (req, s) -> Reply.ok(received(s, "receivedLikes", me(req, s))));
        r.on("/TYApp/topic/GetTopicinfoLikes.ashx", (req, s) -> {
            synchronized (s) {
                JsonObject m = s.find(AREA, "moments", "topicId", req.param("topicId"));
                return m == null ? Reply.fail("404", "动态不存在") : Reply.ok(moment(s, m, me(req, s)));
            }
        });
        r.on("/TYApp/topic/GetLikesList.ashx", (req, s) -> {
            JsonObject m = s.find(AREA, "moments", "topicId", req.param("topicId"));
            return m == null ? Reply.fail("404", "动态不存在") : Reply.ok(page(m.getAsJsonArray("Likes"), req));
        });
        r.on("/TYApp/topic/likeTopic.ashx", ScholarEndpoints::like);
        r.on("/TYApp/topic/commentTopic.ashx", ScholarEndpoints::comment);
        r.on("/TYApp/topic/delComment.ashx", (req, s) -> {
            synchronized (s) {
                for (JsonArray comments : allCommentLists(s)) {
                    for (int i = 0; i < comments.size(); i++) {
                        if (str(comments.get(i).getAsJsonObject(), "id").equals(req.param("commentid"))) {
                            comments.remove(i);
                            return Reply.ok(null);
                        }
                    }
                }
                return Reply.fail("404", "评论不存在");
            }
        });
        r.on("/TYApp/topic/deleteTopic.ashx", (req, s) -> {
            synchronized (s) {
                String id = req.param("topicId");
                JsonObject group = s.find(AREA, "topicGroups", "topicId", id);
                if (group != null) {
                    if (!str(group, "userId").equals(me(req, s))) {
                        return Reply.fail("403", "只有群主可以解散话题群");
                    }
                    s.list(AREA, "topicGroups").remove(group);
                }
                JsonObject m = s.find(AREA, "moments", "topicId", id);
                if (m != null) {
                    s.list(AREA, "moments").remove(m);
                }
                return group == null && m == null ? Reply.fail("404", "动态不存在") : Reply.envelope("200", "删除成功", null);
            }
        });
        r.on("/TYApp/topic/addTopic.ashx", ScholarEndpoints::addMoment);

        r.on("/TYApp/topic/getTopicList.ashx", ScholarEndpoints::topicList);
        r.on("/TYApp/topic/getTopicDetail.ashx", (req, s) -> group(req, s, false));
        r.on("/TYApp/topic/getTopicGroupDetail.ashx", (req, s) -> group(req, s, true));
        r.on("/TYApp/topic/applyJoinTopicGroup.ashx", (req, s) -> {
            synchronized (s) {
                JsonObject g = s.find(AREA, "topicGroups", "topicId", req.param("topicId"));
                if (g == null) {
                    return Reply.fail("404", "话题群不存在");
                }
                String me = me(req, s);
                if ("0".equals(str(g, "joinTopicAuthority"))) {
                    addMember(g, me);
                } else if (!contains(g.getAsJsonArray("applicants"), me) && !contains(g.getAsJsonArray("members"), me)) {
                    array(g, "applicants").add(me);
                }
                return Reply.envelope("200", "申请成功", null);
            }
        });
        r.on("/TYApp/topic/quitTopicGroup.ashx", (req, s) -> {
            synchronized (s) {
                JsonObject g = s.find(AREA, "topicGroups", "topicId", req.param("topicId"));
                if (g == null || !array(g, "members").remove(new com.google.gson.JsonPrimitive(me(req, s)))) {
                    return Reply.fail("404", "您不在此话题群中");
                }
                return Reply.envelope("200", "已退出", null);
            }
        });
        r.on("/TYApp/topic/TopicGroupSetting.ashx", (req, s) -> {
            synchronized (s) {
                JsonObject g = s.find(AREA, "topicGroups", "topicId", req.param("topicId"));
                if (g == null) {
                    return Reply.fail("404", "话题群不存在");
                }
                String key = SETTINGS.get(req.param("type", ""));
                if (key == null) {
                    return Reply.fail("400", "设置类型错误");
                }
                g.addProperty(key, req.param("settingMark"));
                return Reply.envelope("200", "设置成功", null);
            }
        });
        r.on("/TYApp/topic/InviteFriendJoinTopic.ashx", (req, s) -> {
            synchronized (s) {
                JsonObject g = s.find(AREA, "topicGroups", "topicId", req.param("topicId"));
                if (g == null) {
                    return Reply.fail("404", "话题群不存在");
                }
                for (String id : req.param("userId", "").split(",")) {
                    if (!id.isEmpty()) {
                        addMember(g, id);
                    }
                }
                return Reply.envelope("200", "邀请成功", null);
            }
        });
        r.on("/TYApp/topic/ChangeTopicIcon.ashx", (req, s) -> {
            synchronized (s) {
                JsonObject g = s.find(AREA, "topicGroups", "topicId", req.param("topicId"));
                if (g == null) {
                    return Reply.fail("404", "话题群不存在");
                }
                g.addProperty("topicIcon", "http://img.example/topic/" + s.newId() + ".png");
                return Reply.envelope("200", "修改成功", null);
            }
        });
        r.on("/TYApp/topic/getTopicGroupList.ashx", (req, s) -> {
            synchronized (s) {
                List<JsonElement> found = new ArrayList<>();
                for (JsonElement e : s.list(AREA, "discussions")) {
                    if (str(e.getAsJsonObject(), "topicId").equals(req.param("topicId"))) {
                        found.add(discussion(e.getAsJsonObject(), me(req, s)));
                    }
                }
                found.sort((a, b) -> str(b.getAsJsonObject(), "isTop").compareTo(str(a.getAsJsonObject(), "isTop")));
                JsonArray all = new JsonArray();
                found.forEach(all::add);
                JsonObject body = new JsonObject();
                body.add("topicList", page(all, req));
                return Reply.ok(body);
            }
        });
        r.on("/TYApp/topic/addTopicDiscuss.ashx", ScholarEndpoints::addDiscussion);
        r.on("/TYApp/topic/dealTopicDiscuss.ashx", (req, s) -> {
            synchronized (s) {
                JsonObject d = s.find(AREA, "discussions", "topicDiscussId", req.param("topicDiscussId"));
                if (d == null) {
                    return Reply.fail("404", "讨论不存在");
                }
                switch (req.param("type", "")) {
                    case "1":
                        d.addProperty("isTop", "1");
                        return Reply.envelope("200", "置顶成功", null);
                    case "4":
                        d.addProperty("isTop", "0");
                        return Reply.envelope("200", "已取消置顶", null);
                    case "2":
                        s.list(AREA, "discussions").remove(d);
                        return Reply.envelope("200", "删除成功", null);
                    default:
                        array(d, "reports").add(me(req, s));
                        return Reply.envelope("200", "举报成功", null);
                }
            }
        });

        r.on("/TYApp/topic/getContacts.ashx", (req, s) -> {
            synchronized (s) {
                JsonObject me = user(s, me(req, s));
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement id : array(me, "follows")) {
                    JsonObject u = user(s, id.getAsString());
                    if (u != null && matches(u, req.param("searchWord", ""))) {
                        found.add(contact(u, me));
                    }
                }
                return Reply.ok(found);
            }
        });
        r.on("/TYApp/topic/searchUser.ashx", (req, s) -> {
            synchronized (s) {
                JsonObject me = user(s, me(req, s));
                String word = req.param("searchWord", "");
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : s.list(AREA, "users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (!word.isEmpty() && u != me && matches(u, word)) {
                        found.add(contact(u, me));
                    }
                }
                return Reply.ok(found);
            }
        });
        r.on("/TYApp/topic/RecommendUser.ashx", (req, s) -> {
            synchronized (s) {
                JsonObject me = user(s, me(req, s));
                JsonArray found = new JsonArray();
                for (JsonElement e : s.list(AREA, "users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (u != me && !contains(array(me, "follows"), str(u, "userId"))) {
                        found.add(contact(u, me));
                    }
                }
                return Reply.ok(page(found, req));
            }
        });
        r.on("/TYApp/topic/addContacts.ashx", (req, s) -> {
            synchronized (s) {
                JsonObject me = user(s, me(req, s));
                String other = req.param("contactId");
                if (user(s, other) == null) {
                    return Reply.fail("404", "用户不存在");
                }
                JsonArray follows = array(me, "follows");
                follows.remove(new com.google.gson.JsonPrimitive(other));
                if ("1".equals(req.param("type"))) {
                    follows.add(other);
                    return Reply.envelope("200", "关注成功", null);
                }
                return Reply.envelope("200", "已取消关注", null);
            }
        });

        r.on("/web/ajax/sm/getTopCategory", (req, s) -> Reply.json(s.area(AREA).get("meetingCategories")));
        r.on("/web/ajax/sm/cbi/list", (req, s) -> {
            JsonObject q = JsonParser.parseString(req.body()).getAsJsonObject();
            JsonArray ids = q.getAsJsonObject("body").getAsJsonArray("ids");
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list(AREA, "meetings")) {
                if (contains(ids, str(e.getAsJsonObject(), "category"))) {
                    found.add(e);
                }
            }
            int no = q.getAsJsonObject("page").get("pageNo").getAsInt();
            JsonObject page = new JsonObject();
            page.addProperty("pageNo", no);
            page.add("results", slice(found, no, 10));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 0);
            reply.addProperty("msg", "ok");
            reply.add("data", page);
            return Reply.json(reply);
        });
    }

    /** TopicGroupSetting type → the group field it sets. */
    static final java.util.Map<String, String> SETTINGS = java.util.Map.of(
            "1", "topicAuthority", "2", "topicDiscussAuthority", "3", "joinTopicAuthority", "4", "messageRemind");

    static String me(Req req, State s) {
        String id = tokenUser(req.param("token"), s);
        return id != null ? id : s.area(AREA).get("me").getAsString();
    }

    /** The scholar user that the seed's "tokens" map or a user's own token names; null for none. */
    static String tokenUser(String token, State s) {
        JsonObject tokens = s.area(AREA).getAsJsonObject("tokens");
        if (token != null && tokens != null && tokens.has(token)) {
            return tokens.get(token).getAsString();
        }
        if (token != null) {
            JsonObject u = s.find(AREA, "users", "token", token);
            if (u != null) {
                return str(u, "userId");
            }
        }
        return null;
    }

    static JsonObject user(State s, String id) {
        return s.find(AREA, "users", "userId", id);
    }

    static Reply personalIndex(Req req, State s) {
        synchronized (s) {
            String token = req.param("token", "");
            // A token that no account, scholar user or seed token holds is a session the server has ended.
            if (!token.isEmpty() && tokenUser(token, s) == null && AccountEndpoints.byToken(s, token) == null) {
                return Reply.fail("401", "登录已失效，请重新登录");
            }
            String me = me(req, s);
            String userId = req.param("userId", me);
            boolean feed = "1".equals(req.param("type"));
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.list(AREA, "moments")) {
                JsonObject m = e.getAsJsonObject();
                if (feed || str(m, "userId").equals(userId)) {
                    mine.add(moment(s, m, me));
                }
            }
            JsonObject owner = user(s, feed ? me : userId);
            if (owner == null) {
                return Reply.fail("404", "用户不存在");
            }
            JsonObject body = new JsonObject();
            body.addProperty("personName", str(owner, "personName"));
            body.addProperty("personImageUrl", str(owner, "headPortrait"));
            int count = 0;
            int followed = 0;
            for (JsonElement e : s.list(AREA, "moments")) {
                count += str(e.getAsJsonObject(), "userId").equals(str(owner, "userId")) ? 1 : 0;
            }
            for (JsonElement e : s.list(AREA, "users")) {
                followed += contains(array(e.getAsJsonObject(), "follows"), str(owner, "userId")) ? 1 : 0;
            }
            body.addProperty("dynamicNum", String.valueOf(count));
            body.addProperty("followNum", String.valueOf(array(owner, "follows").size()));
            body.addProperty("followedNum", String.valueOf(followed));
            body.addProperty("isFollow", contains(array(user(s, me), "follows"), str(owner, "userId")) ? "1" : "0");
            JsonArray page = page(mine, req);
            body.add("dynamicList", page.size() == 0 && req.intParam("curpage", 1) > 1 ? null : page);
            return Reply.ok(body);
        }
    }

    /** A moment as the caller sees it: its like flag and count, and the authors' names and heads. */
    static JsonObject moment(State s, JsonObject m, String me) {
        JsonObject out = m.deepCopy();
        JsonObject author = user(s, str(m, "userId"));
        if (author != null) {
            out.addProperty("personName", str(author, "personName"));
            out.addProperty("headPortrait", str(author, "headPortrait"));
        }
        JsonArray likes = array(m, "Likes");
        boolean liked = false;
        for (JsonElement l : likes) {
            liked |= str(l.getAsJsonObject(), "uid").equals(me);
        }
        out.addProperty("isLike", liked ? 1 : 0);
        out.addProperty("likeNum", likes.size());
        array(out, "commentTable");
        return out;
    }

    static JsonObject discussion(JsonObject d, String me) {
        JsonObject out = d.deepCopy();
        out.addProperty("isLike", contains(array(d, "likes"), me) ? "1" : "0");
        out.remove("likes");
        out.remove("reports");
        array(out, "commentDataTable");
        return out;
    }

    static Reply like(Req req, State s) {
        synchronized (s) {
            String me = me(req, s);
            String id = req.param("likeId");
            boolean on = "1".equals(req.param("isLike"));
            JsonObject m = s.find(AREA, "moments", "topicId", id);
            if (m != null) {
                JsonArray likes = array(m, "Likes");
                for (int i = likes.size() - 1; i >= 0; i--) {
                    if (str(likes.get(i).getAsJsonObject(), "uid").equals(me)) {
                        likes.remove(i);
                    }
                }
                if (on) {
                    JsonObject u = user(s, me);
                    JsonObject like = new JsonObject();
                    like.addProperty("uid", me);
                    like.addProperty("img", str(u, "headPortrait"));
                    like.addProperty("uname", str(u, "personName"));
                    likes.add(like);
                    notify(s, "receivedLikes", str(m, "userId"), me, m, null);
                }
                return Reply.envelope("200", on ? "共赏成功" : "已取消共赏", null);
            }
            JsonObject d = s.find(AREA, "discussions", "topicDiscussId", id);
            if (d == null) {
                return Reply.fail("404", "动态不存在");
            }
            JsonArray likes = array(d, "likes");
            likes.remove(new com.google.gson.JsonPrimitive(me));
            if (on) {
                likes.add(me);
            }
            return Reply.envelope("200", on ? "共赏成功" : "已取消共赏", null);
        }
    }

    static Reply comment(Req req, State s) {
        synchronized (s) {
            String me = me(req, s);
            String target = req.param("commentId");
            String content = req.param("content", "");
            if (content.trim().isEmpty()) {
                return Reply.fail("400", "评论内容不能为空");
            }
            JsonObject m = s.find(AREA, "moments", "topicId", target);
            JsonObject d = m == null ? s.find(AREA, "discussions", "topicDiscussId", target) : null;
            if (m == null && d == null) {
                return Reply.fail("404", "动态不存在");
            }
            JsonObject u = user(s, me);
            JsonObject c = new JsonObject();
            String id = "C" + s.newId();
            c.addProperty("id", id);
            c.addProperty("commentId", target);
            c.addProperty("uid", me);
            c.addProperty("personName", str(u, "personName"));
            c.addProperty("headPortrait", str(u, "headPortrait"));
            c.addProperty("commentContent", content);
            String other = req.param("OthercommenterId", "");
            c.addProperty("OthercommenterId", other);
            JsonObject otherUser = user(s, other);
            c.addProperty("OthercommenterName", otherUser == null ? "" : str(otherUser, "personName"));
            c.addProperty("addtime", now());
            if (m != null) {
                array(m, "commentTable").add(c);
                notify(s, "receivedComments", otherUser == null ? str(m, "userId") : other, me, m, c);
            } else {
                array(d, "commentDataTable").add(c);
            }
            JsonObject body = new JsonObject();
            body.addProperty("commentid", id);
            return Reply.ok(body);
        }
    }

    static Reply addMoment(Req req, State s) {
        synchronized (s) {
            String me = me(req, s);
            String type = req.param("type", "dynamic");
            String title = req.param("topicTitle", "");
            String content = req.param("topicContent", "");
            if ("topic".equals(type) && title.trim().isEmpty()) {
                return Reply.fail("400", "话题标题不能为空");
            }
            if ("dynamic".equals(type) && content.trim().isEmpty() && req.files().isEmpty()) {
                return Reply.fail("400", "动态内容不能为空");
            }
            String id = "T" + s.newId();
            JsonArray photos = uploads(req, "http://img.example/moment/" + id + "/");
            JsonObject m = new JsonObject();
            m.addProperty("topicId", id);
            m.addProperty("userId", me);
            m.addProperty("topicType", type);
            m.addProperty("topicTitle", title);
            m.addProperty("topicContent", content);
            m.add("topicPhoto", photos);
            for (String f : new String[]{"forwardId", "forwardUrl", "forwardTitle", "forwardAuthor", "forwardImageUrl"}) {
                m.addProperty(f, req.param(f, ""));
            }
            m.addProperty("addtime", now());
            m.add("Likes", new JsonArray());
            m.add("commentTable", new JsonArray());
            if ("topic".equals(type)) {
                m.addProperty("topicIcon", photos.size() > 0 ? photos.get(0).getAsString() : "");
                JsonObject g = new JsonObject();
                g.addProperty("topicId", id);
                g.addProperty("userId", me);
                g.addProperty("topicTitle", title);
                g.addProperty("topicContent", content);
                g.addProperty("topicIcon", m.get("topicIcon").getAsString());
                g.addProperty("isTop", req.param("isTop", "0"));
                g.addProperty("topicAuthority", "0");
                g.addProperty("joinTopicAuthority", "1");
                g.addProperty("topicDiscussAuthority", "0");
                g.addProperty("messageRemind", "1");
                g.addProperty("addtime", now());
                JsonArray members = new JsonArray();
                members.add(me);
                g.add("members", members);
                prepend(s.list(AREA, "topicGroups"), g);
            }
            prepend(s.list(AREA, "moments"), m);
            JsonObject body = new JsonObject();
            body.addProperty("topicId", id);
            return Reply.ok(body);
        }
    }

    static Reply addDiscussion(Req req, State s) {
        synchronized (s) {
            String me = me(req, s);
            JsonObject g = s.find(AREA, "topicGroups", "topicId", req.param("topicId"));
            if (g == null) {
                return Reply.fail("404", "话题群不存在");
            }
            if ("1".equals(str(g, "topicDiscussAuthority")) && !contains(array(g, "members"), me)) {
                return Reply.fail("403", "仅群成员可以参与讨论");
            }
            String id = "D" + s.newId();
            JsonArray files = uploads(req, "http://img.example/discuss/" + id + "/");
            JsonObject u = user(s, me);
            JsonObject d = new JsonObject();
            d.addProperty("topicDiscussId", id);
            d.addProperty("topicId", str(g, "topicId"));
            d.addProperty("userId", me);
            d.addProperty("personName", str(u, "personName"));
            d.addProperty("personImageUrl", str(u, "headPortrait"));
            d.addProperty("discussContent", req.param("discussContent", ""));
            d.add("discussFile", files);
            d.addProperty("discussFileType", req.param("discussFileType", ""));
            d.addProperty("discussFileTime", req.param("discussFileTime", ""));
            d.addProperty("documentTitle", req.param("documentTitle", ""));
            d.addProperty("documentUrl", req.param("documentUrl", ""));
            d.addProperty("isTop", req.param("isTop", "0"));
            d.addProperty("addTime", now());
            d.add("commentDataTable", new JsonArray());
            prepend(s.list(AREA, "discussions"), d);
            return Reply.envelope("200", "发布成功", null);
        }
    }

    /** The stored URL of each uploaded file, named by its file name (the app sends every file under the same empty part name). */
    static JsonArray uploads(Req req, String folder) {
        JsonArray urls = new JsonArray();
        for (String name : req.fileNames()) {
            urls.add(folder + urls.size() + "-" + name.substring(name.lastIndexOf('/') + 1));
        }
        return urls;
    }

    static Reply topicList(Req req, State s) {
        synchronized (s) {
            String me = me(req, s);
            String word = req.param("searchWord", "");
            JsonArray search = new JsonArray();
            JsonArray joined = new JsonArray();
            JsonArray recommend = new JsonArray();
            for (JsonElement e : s.list(AREA, "topicGroups")) {
                JsonObject g = groupView(s, e.getAsJsonObject(), me);
                if (!word.isEmpty() && str(g, "topicTitle").contains(word)) {
                    search.add(g);
                }
                if (contains(array(e.getAsJsonObject(), "members"), me)) {
                    joined.add(g);
                } else {
                    recommend.add(g);
                }
            }
            JsonObject body = new JsonObject();
            body.add("searchTopicList", page(search, req));
            body.add("joinedTopicList", joined);
            body.add("recommendTopicList", recommend);
            return Reply.ok(body);
        }
    }

    static Reply group(Req req, State s, boolean withMembers) {
        synchronized (s) {
            JsonObject g = s.find(AREA, "topicGroups", "topicId", req.param("topicId"));
            if (g == null) {
                return Reply.fail("404", "话题群不存在");
            }
            JsonObject out = groupView(s, g, me(req, s));
            if (!withMembers) {
                out.remove("topicMemberList");
            }
            return Reply.ok(out);
        }
    }

    /** A topic group as the caller sees it: creator, join flag, member count and list. */
    static JsonObject groupView(State s, JsonObject g, String me) {
        JsonObject out = g.deepCopy();
        out.remove("members");
        out.remove("applicants");
        JsonObject owner = user(s, str(g, "userId"));
        out.addProperty("personName", str(owner, "personName"));
        out.addProperty("headPortrait", str(owner, "headPortrait"));
        JsonArray members = array(g, "members");
        out.addProperty("isJoin", contains(members, me) ? 1 : 0);
        out.addProperty("topicMemberNumber", members.size());
        out.addProperty("applyJoinNumber", array(g, "applicants").size());
        JsonArray list = new JsonArray();
        for (JsonElement id : members) {
            JsonObject u = user(s, id.getAsString());
            if (u != null) {
                JsonObject member = new JsonObject();
                member.addProperty("userId", str(u, "userId"));
                member.addProperty("personName", str(u, "personName"));
                member.addProperty("headPortrait", str(u, "headPortrait"));
                list.add(member);
            }
        }
        out.add("topicMemberList", list);
        return out;
    }

    static void addMember(JsonObject g, String id) {
        if (!contains(array(g, "members"), id)) {
            array(g, "members").add(id);
        }
        array(g, "applicants").remove(new com.google.gson.JsonPrimitive(id));
    }

    static JsonObject contact(JsonObject u, JsonObject me) {
        JsonObject c = new JsonObject();
        c.addProperty("contactsId", str(u, "userId"));
        c.addProperty("personName", str(u, "personName"));
        c.addProperty("headImageUrl", str(u, "headPortrait"));
        c.addProperty("phoneNumber", str(u, "phone"));
        c.addProperty("workPlace", str(u, "workPlace"));
        c.addProperty("isFollow", me != null && contains(array(me, "follows"), str(u, "userId")) ? "1" : "0");
        return c;
    }

    static boolean matches(JsonObject u, String word) {
        return word.isEmpty() || str(u, "personName").contains(word) || str(u, "phone").contains(word);
    }

    /** Records that someone liked or commented on a user's moment, unread until listed. */
    static void notify(State s, String key, String owner, String actor, JsonObject m, JsonObject comment) {
        if (owner.equals(actor)) {
            return;
        }
        JsonObject u = user(s, actor);
        JsonObject n = new JsonObject();
        n.addProperty("owner", owner);
        n.addProperty("read", false);
        n.addProperty("headPortrait", str(u, "headPortrait"));
        n.addProperty("topicContent", str(m, "topicContent"));
        n.addProperty("addtime", now());
        if (comment == null) {
            n.addProperty("likeId", str(m, "topicId"));
            n.addProperty("userName", str(u, "personName"));
        } else {
            n.addProperty("id", str(comment, "id"));
            n.addProperty("uid", actor);
            n.addProperty("commentId", str(m, "topicId"));
            n.addProperty("commentContent", str(comment, "commentContent"));
            n.addProperty("commentname", str(u, "personName"));
            n.addProperty("OthercommenterId", str(comment, "OthercommenterId"));
            n.addProperty("OthercommenterName", str(comment, "OthercommenterName"));
        }
        s.list(AREA, key).add(n);
    }

    static int unread(State s, String key, String me) {
        int n = 0;
        for (JsonElement e : s.list(AREA, key)) {
            JsonObject o = e.getAsJsonObject();
            n += str(o, "owner").equals(me) && !o.get("read").getAsBoolean() ? 1 : 0;
        }
        return n;
    }

    /** The caller's received comments or likes, newest first; listing marks them read. */
    static JsonArray received(State s, String key, String me) {
        synchronized (s) {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list(AREA, key)) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "owner").equals(me)) {
                    o.addProperty("read", true);
                    prepend(out, o);
                }
            }
            return out;
        }
    }

    static List<JsonArray> allCommentLists(State s) {
        List<JsonArray> lists = new ArrayList<>();
        for (JsonElement e : s.list(AREA, "moments")) {
            lists.add(array(e.getAsJsonObject(), "commentTable"));
        }
        for (JsonElement e : s.list(AREA, "discussions")) {
            lists.add(array(e.getAsJsonObject(), "commentDataTable"));
        }
        return lists;
    }

    /** Puts an element first (JsonArray has no add at an index). */
    static void prepend(JsonArray a, JsonElement e) {
        List<JsonElement> rest = new ArrayList<>();
        a.forEach(rest::add);
        while (a.size() > 0) {
            a.remove(0);
        }
        a.add(e);
        rest.forEach(a::add);
    }

    static JsonArray page(JsonArray all, Req req) {
        return slice(all, req.intParam("curpage", 1), req.intParam("pageRows", 10));
    }

    static JsonArray slice(JsonArray all, int page, int rows) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * rows); i < Math.min(all.size(), page * rows); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static JsonArray array(JsonObject o, String key) {
        if (o == null) {
            return new JsonArray();
        }
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static boolean contains(JsonArray a, String v) {
        if (a == null) {
            return false;
        }
        for (JsonElement e : a) {
            if (e.isJsonPrimitive() && e.getAsString().equals(v)) {
                return true;
            }
        }
        return false;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
