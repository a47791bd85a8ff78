package net.drarorel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * The endpoints of the app's manuscript area: the manuscript statuses of a magazine with their
 * counts and red dots, the manuscripts of a status and their search, clearing red dots, the mailbox
 * dot, the fee-centre and certificate checks of the manuscript tab, the manuscript detail page
 * (detail, favourites) and QR scans from the app (login to a web platform, upload from a PC).
 * State lives in the "manuscript" area, seeded from manuscript.json:
 * "statuses", "papers" (with their statusID and magazineID), "notices" (red dots, one per paper),
 * "mails", "costCentres", "certificates" (an author's acceptance certificates, by mid and uid), "favorites" (with their favorityID),
 * "prizes" (first-issue prize money, taken or not, checked by Chinese title and first author before it is taken) and "qrCodes" (codes shown by the web platforms, with the
 * magazine they log in to; a scan confirmed or cancelled sets their "state"), "files" (manuscript files served for
 * download), "attachments" (uploaded from the phone; "attachmentTypes" limits the formats of a type) and "firstIssueFiles" (the first-issue file of a paper),
 * "compositions" (papers by type, year and issue), "histories" (handling detail by its param), "scholars" (by name) and
 * "expertOperations" (invitations, reminders, ends and deletions of experts sent by the detail page).
 */
public class ManuscriptEndpoints implements Endpoints {
    static final String AREA = "manuscript";

    @Override
    public void register(Router r) {
        r.onSuffix("/Paper/getPaperStatusName.ashx", (req, s) -> {
            JsonObject body = new JsonObject();
            body.add("paperGroupList", filter(s, "statuses", "magazineID", req.param("magazineId")));
            body.addProperty("token", req.param("token")); // the app keeps it as its token: the caller's own
            return Reply.ok(body);
        });
        r.onSuffix("/Paper/getPaperStatusNum.ashx", (req, s) -> {
            JsonObject body = new JsonObject();
            body.addProperty("total", String.valueOf(papers(s, req.param("magazineId"), req.param("selectId"), null).size()));
            return Reply.ok(body);
        });
        r.onSuffix("/v2/Paper/GetPaperStatusNotice.ashx", (req, s) -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : filter(s, "statuses", "magazineID", req.param("magazineId"))) {
                String statusId = e.getAsJsonObject().get("statusID").getAsString();
                JsonArray notices = filter(s, "notices", "statusID", statusId);
                JsonObject n = new JsonObject();
                n.addProperty("statusID", statusId);
                n.addProperty("noticeNumber", notices.size() == 0 ? "" : String.valueOf(notices.size()));
                n.add("noticeModelList", notices);
                result.add(n);
            }
            return Reply.ok(result);
        });
        r.onSuffix("/v2/Paper/AllNoticeClear.ashx", (req, s) -> {
            removeWhere(s, "notices", "magazineID", req.param("magazineId"));
            return Reply.ok("");
        });
        r.onSuffix("/v2/Paper/CanclePaperNoticeStatue.ashx", (req, s) -> {
            removeWhere(s, "notices", "id", req.param("noticeId"));
            return Reply.ok("");
        });
        r.onSuffix("/Paper/getManuscriptsList.ashx", (req, s) -> {
            JsonArray found = papers(s, req.param("magazineId"), req.param("statusID"), req.param("searchWord"));
            int rows = req.intParam("pageRows", 15);
            int page = req.intParam("curpage", 1);
            JsonArray pageOf = new JsonArray();
            for (int i = (page - 1) * rows; i < Math.min(found.size(), page * rows); i++) {
                pageOf.add(found.get(i));
            }
            JsonObject body = new JsonObject();
            body.add("ManuscriptsList", pageOf);
            return Reply.ok(body);
        });
        r.on("/TYApp/message/MessageInspect.ashx", (req, s) -> {
            int unread = filter(s, "mails", "msgStatus", "0").size();
            return Reply.ok(String.valueOf(unread));
        });
        r.on("/TYApp/message/MessageList.ashx", (req, s) -> {
            JsonObject body = new JsonObject();
            body.add("MessageList", s.list(AREA, "mails").deepCopy());
            return Reply.ok(body);
        });
        r.on("/TYApp/message/MessageInfo.ashx", (req, s) -> {
            JsonObject mail = s.find(AREA, "mails", "msgID", req.param("id"));
            if (mail == null) {
                return Reply.fail("201", "邮件不存在");
            }
            mail.addProperty("msgStatus", "1");
            JsonObject body = new JsonObject();
            body.add("MessageInfo", mail.deepCopy());
            return Reply.ok(body);
        });
        r.onSuffix("/cost/HaveCostRight.ashx", (req, s) ->
                Reply.ok(s.find(AREA, "costCentres", "magazineId", req.param("mid")) == null ? "0" : "1"));
        r.onSuffix("/paper/GetCertificates.ashx", (req, s) -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : filter(s, "certificates", "uid", req.param("uid"))) {
                if (e.getAsJsonObject().get("mid").getAsString().equalsIgnoreCase(req.param("mid"))) {
                    found.add(e);
                }
            }
            if (found.size() == 0) {
                return Reply.fail("201", "暂无用稿证明");
            }
            JsonObject body = new JsonObject();
            body.addProperty("count", String.valueOf(found.size()));
            body.add("list", found);
            return Reply.ok(body);
        });
        r.onSuffix("/Paper/AppMagazine.ashx", (req, s) -> {
            JsonObject paper = s.find(AREA, "papers", "manuscriptID", req.param("paperId"));
            if (paper == null) {
                return Reply.fail("500", "稿件不存在");
            }
            JsonObject favorite = s.find(AREA, "favorites", "paperID", req.param("paperId"));
            JsonObject detail = paper.deepCopy();
            detail.addProperty("favorityID", favorite == null ? "" : favorite.get("favorityID").getAsString());
            return Reply.ok(detail);
        });
        r.onSuffix("/SFJ/TakePrizeList.ashx", (req, s) -> Reply.ok(prizes(s, req.param("mid"), false)));
        r.onSuffix("/SFJ/HaveTokenList.ashx", (req, s) -> Reply.ok(prizes(s, req.param("mid"), true)));
        r.onSuffix("/SFJ/CheckCnkistartPaper.ashx", (req, s) -> {
            JsonObject prize = prize(s, req.param("title"));
            if (prize == null || !prize.get("magazineId").getAsString().equalsIgnoreCase(req.param("mgid"))
                    || !prize.get("author").getAsString().split("[,，;；、]")[0].trim().equals(req.param("realname"))) {
                return Reply.fail("500", "未找到该首发稿件");
            }
            return prize.get("taken").getAsBoolean() ? Reply.fail("500", "该稿件奖金已领取") : Reply.ok("");
        });
        r.onSuffix("/SFJ/TakePrize.ashx", (req, s) -> {
            JsonObject prize = prize(s, req.param("title"));
            if (prize == null || prize.get("taken").getAsBoolean()) {
                return Reply.fail("201", "没有可领取的奖金");
            }
            prize.addProperty("taken", true);
            prize.addProperty("cnkiid", req.param("cnkicard"));
            prize.addProperty("realname", req.param("realname"));
            prize.addProperty("taketime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            return Reply.ok("领取成功");
        });
        r.onSuffix("/SFJ/TakeLog.ashx", (req, s) -> {
            JsonObject prize = prize(s, req.param("title"));
            if (prize == null || !prize.get("taken").getAsBoolean()) {
                return Reply.fail("201", "暂无领取记录");
            }
            JsonObject body = new JsonObject();
            body.addProperty("cnkiid", prize.get("cnkiid").getAsString());
            body.addProperty("taketime", prize.get("taketime").getAsString());
            return Reply.ok(body);
        });
        r.on("/TYApp/AppScan.ashx", (req, s) -> {
            JsonObject code = s.find(AREA, "qrCodes", "code", req.param("authenticatorStr"));
            if (code == null) {
                return Reply.fail("201", "无法识别的二维码");
            }
            JsonObject body = new JsonObject();
            body.addProperty("mid", code.get("mid").getAsString());
            body.addProperty("mname", code.get("mname").getAsString());
            return Reply.ok(body);
        });
        r.on("/TYApp/AppAuthen.ashx", (req, s) -> {
            JsonObject code = s.find(AREA, "qrCodes", "code", req.param("authenticatorStr"));
            if (code == null) {
                return Reply.fail("500", "二维码已过期");
            }
            code.addProperty("state", "0".equals(req.param("IsCancel")) ? "confirmed" : "cancelled");
            code.addProperty("userId", req.param("userId"));
            return Reply.ok("");
        });
        r.on("/TYApp/favorite/MyFavorites.ashx", (req, s) -> {
            JsonObject f = new JsonObject();
            f.addProperty("paperID", req.param("paperID"));
            f.addProperty("title", req.param("title"));
            f.addProperty("roleId", req.param("roleId"));
            f.addProperty("favorityID", "MF" + s.newId());
            s.list(AREA, "favorites").add(f);
            return Reply.ok("收藏成功");
        });
        // a manuscript's favourite is cancelled here; any other goes to the route registered before (literature)
        Route deleteOther = r.find("/TYApp/favorite/DeleteFavority.ashx");
        r.on("/TYApp/favorite/DeleteFavority.ashx", (req, s) -> {
            if (s.find(AREA, "favorites", "favorityID", req.param("favorityID")) == null && deleteOther != null) {
                return deleteOther.answer(req, s);
            }
            removeWhere(s, "favorites", "favorityID", req.param("favorityID"));
            return Reply.ok(new JsonObject());
        });
        // the editor's actions on the detail page: issue composition, handling history, commit of a phase, first-issue flow, experts
        r.onSuffix("/Paper/AppCompositionByYear.ashx", (req, s) -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : filter(s, "compositions", "year", req.param("year"))) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("issue").getAsString().equals(req.param("issue")) && c.get("type").getAsString().equals(req.param("type"))) {
                    found.add(c);
                }
            }
            return Reply.ok(found);
        });
        r.onSuffix("/Paper/GetHistoryProcessDetail.ashx", (req, s) -> {
            JsonArray found = filter(s, "histories", "param", req.param("param"));
            return found.size() == 0 ? Reply.fail("201", "暂无办理详情") : Reply.ok(found.get(0));
        });
        r.onSuffix("/Paper/AppMagazineCommit.ashx", (req, s) -> {
            JsonObject paper = s.find(AREA, "papers", "manuscriptID", req.param("paperId"));
            if (paper == null) {
                return Reply.fail("500", "稿件不存在");
            }
            synchronized (s) {
                paper.addProperty("curPhase", req.param("curPhase"));
                paper.addProperty("pageview", req.param("pageview"));
            }
            return Reply.ok("");
        });
        r.on("/DispatchInfo/FlowNetStartPub.ashx", (req, s) -> {
            JsonObject paper = s.find(AREA, "papers", "manuscriptID", req.param("paperId"));
            if (paper == null) {
                return Reply.fail("500", "稿件不存在");
            }
            synchronized (s) {
                paper.addProperty("netStartStage", req.param("stage"));
            }
            return Reply.ok("");
        });
        r.onSuffix("/Paper/AppMonitorExpert.ashx", (req, s) -> {
            JsonObject op = new JsonObject();
            for (String field : new String[]{"workid", "guid", "type", "paperid"}) {
                op.addProperty(field, req.param(field));
            }
            synchronized (s) {
                s.list(AREA, "expertOperations").add(op);
            }
            return Reply.ok(op);
        });
        r.on("/TYApp/v3/kb/ScholarInfo.ashx", (req, s) -> {
            JsonObject body = new JsonObject();
            body.add("scholar", filter(s, "scholars", "authorName", req.param("scholarName")));
            return Reply.ok(body);
        });
        // manuscript files: download, attachments uploaded from the phone, the first-issue file and its Word preview
        r.onSuffix("/Paper/DownPaperFile.ashx", (req, s) -> {
            JsonObject file = s.find(AREA, "files", "fileID", req.param("fileID"));
            if (file == null) {
                return Reply.status(404, "文件不存在");
            }
            return Reply.bytes(file.get("content").getAsString().getBytes(StandardCharsets.UTF_8), file.get("contentType").getAsString())
                    .header("Content-Disposition", "attachment;filename=" + URLEncoder.encode(file.get("fileName").getAsString(), StandardCharsets.UTF_8));
        });
        r.onSuffix("/v2/Paper/PaperUpload.ashx", (req, s) -> {
            if (req.files().isEmpty()) {
                return Reply.fail("201", "请选择文件");
            }
            String code = String.valueOf(req.param("fileType")).split("\\|")[0];
            JsonObject types = s.find(AREA, "attachmentTypes", "fileType", code);
            String name = String.valueOf(req.fileName(req.files().keySet().iterator().next()));
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            if (types != null && !types.getAsJsonArray("extensions").contains(new JsonPrimitive(ext))) {
                JsonObject body = new JsonObject();
                body.addProperty("fileCode", code);
                body.add("fileType", types.getAsJsonArray("extensions").deepCopy());
                return Reply.envelope("500", "格式不支持", body);
            }
            JsonObject a = new JsonObject();
            a.addProperty("fileID", s.newId());
            for (String field : new String[]{"paperId", "fileType", "businessTypeID", "businessID", "workNodeID", "workID"}) {
                a.addProperty(field, req.param(field));
            }
            a.addProperty("size", req.files().values().iterator().next().length);
            synchronized (s) {
                s.list(AREA, "attachments").add(a);
            }
            JsonObject body = new JsonObject();
            body.addProperty("fileID", a.get("fileID").getAsString());
            return Reply.ok(body);
        });
        r.onSuffix("/v2/Paper/UploadNetStartFile.ashx", (req, s) -> {
            byte[] data = req.file("file");
            if (data == null || data.length == 0) {
                return Reply.fail("201", "文件为空");
            }
            JsonObject f = new JsonObject();
            f.addProperty("paperID", req.param("paperID"));
            f.addProperty("fileID", s.newId());
            f.addProperty("fileType", req.param("fileType"));
            f.addProperty("fileUrl", "/Paper/DownPaperFile.ashx?fileID=" + f.get("fileID").getAsString());
            f.addProperty("size", data.length);
            JsonObject file = new JsonObject();
            file.addProperty("fileID", f.get("fileID").getAsString());
            file.addProperty("paperId", req.param("paperID"));
            file.addProperty("fileName", req.fileName("file"));
            file.addProperty("contentType", "application/octet-stream");
            file.addProperty("content", new String(data, StandardCharsets.UTF_8));
            synchronized (s) {
                s.list(AREA, "firstIssueFiles").add(f);
                s.list(AREA, "files").add(file);
            }
            return Reply.ok(f);
        });
        r.onSuffix("/v2/Paper/DownLoadNetStartFile.ashx", (req, s) -> {
            JsonArray found = filter(s, "firstIssueFiles", "paperID", req.param("paperID"));
            return found.size() == 0 ? Reply.fail("500", "暂无首发文件") : Reply.ok(found.get(found.size() - 1));
        });
        r.on("/platform-upload/html", (req, s) -> {
            JsonObject body = new JsonObject();
            body.addProperty("data", "http://preview.example/platform-upload/view/" + req.param("paperNum") + ".html");
            return Reply.json(body);
        });
    }

    /** The first-issue prize the app names by its Chinese title, or else by its title; null when none. */
    private static JsonObject prize(State s, String title) {
        JsonObject prize = s.find(AREA, "prizes", "chineseTitle", title);
        return prize != null ? prize : s.find(AREA, "prizes", "title", title);
    }

    /** The first-issue prizes of a magazine, taken or still to take. */
    private static JsonArray prizes(State s, String magazineId, boolean taken) {
        JsonArray out = new JsonArray();
        for (JsonElement e : filter(s, "prizes", "magazineId", magazineId)) {
            if (e.getAsJsonObject().get("taken").getAsBoolean() == taken) {
                out.add(e);
            }
        }
        return out;
    }

    /** The objects of a list whose field equals the value (case-insensitive). */
    static JsonArray filter(State s, String list, String field, String value) {
        JsonArray out = new JsonArray();
        synchronized (s) {
            for (JsonElement e : s.list(AREA, list)) {
                JsonElement f = e.getAsJsonObject().get(field);
                if (f != null && value != null && f.getAsString().equalsIgnoreCase(value)) {
                    out.add(e.deepCopy());
                }
            }
        }
        return out;
    }

    /** The papers of a magazine, of one status when given, whose title, number or author holds the word when given. */
    private static JsonArray papers(State s, String magazineId, String statusId, String word) {
        JsonArray out = new JsonArray();
        for (JsonElement e : filter(s, "papers", "magazineID", magazineId)) {
            JsonObject p = e.getAsJsonObject();
            boolean status = statusId == null || statusId.isEmpty() || statusId.equalsIgnoreCase(p.get("statusID").getAsString());
            boolean match = word == null || word.isEmpty() || p.get("title").getAsString().contains(word)
                    || p.get("manuscriptNum").getAsString().contains(word) || p.get("authorName").getAsString().contains(word);
            if (status && match) {
                out.add(p);
            }
        }
        return out;
    }

    private static void removeWhere(State s, String list, String field, String value) {
        synchronized (s) {
            for (Iterator<JsonElement> it = s.list(AREA, list).iterator(); it.hasNext(); ) {
                JsonElement f = it.next().getAsJsonObject().get(field);
                if (f != null && value != null && f.getAsString().equalsIgnoreCase(value)) {
                    it.remove();
                }
            }
        }
    }
}
