package net.drarorel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The endpoints of the app's literature area: a magazine's published documents (labels, filters,
 * paging, search), collections, comments, notes, read history, references, full text pages and
 * download addresses, and the magazine analytics (counted over its documents). State lives in the
 * "literature" area, seeded from literature.json.
 */
public class LiteratureEndpoints implements Endpoints {
    static final String AREA = "literature";

    @Override
    public void register(Router r) {
        r.on("/TYApp/Visualization/MagazineLabel.ashx", (req, s) -> {
            JsonObject magazine = s.find(AREA, "magazines", "magazineId", req.param("MagazineId"));
            return magazine == null ? Reply.fail("404", "期刊不存在") : Reply.ok(magazine.get("labels"));
        });
        r.on("/TYApp/Paper/GetDocumentsList.ashx", LiteratureEndpoints::documents);
        r.on("/TYApp/Visualization/PaperCountOfYears.ashx", LiteratureEndpoints::paperCountOfYears);
        r.on("/TYApp/Visualization/SubjectOfTenYear.ashx", (req, s) ->
                Reply.ok(coded(tenYears(s, req.param("mid")), "part", "S")));
        // The keywords (sys_vsm, split at ';') of the ten years' documents.
        r.on("/TYApp/Visualization/KeyWordOfTenYear.ashx", (req, s) ->
                Reply.ok(coded(tenYears(s, req.param("mid")), "sys_vsm", "K")));
        r.on("/TYApp/Visualization/AuthorOfTenYear.ashx", (req, s) -> {
            JsonArray body = new JsonArray();
            for (Map.Entry<String, Integer> e : top(tenYears(s, req.param("mid")), "documentAuthors")) {
                JsonObject o = new JsonObject();
                o.addProperty("name", e.getKey());
                o.addProperty("Count", String.valueOf(e.getValue()));
                body.add(o);
            }
            return Reply.ok(body);
        });
        r.on("/TYApp/Paper/GetComposition.ashx", LiteratureEndpoints::composition);
        r.on("/TYApp/Paper/SearchDocumentsList.ashx", (req, s) -> {
            String word = req.param("searchWord", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : docs(s, req.param("magazineId"))) {
                if (str(d, "documentTitle").contains(word) || str(d, "documentAuthors").contains(word)) {
                    found.add(d);
                }
            }
            return Reply.ok(page(found, "documentsList", req));
        });

        r.on("/TYApp/favorite/IsNotFavorite.ashx", (req, s) -> {
            JsonObject body = new JsonObject();
            JsonObject f = favorite(s, req.param("type"), req.param("documentId"));
            body.addProperty("favoriteId", f == null ? "" : str(f, "favorityID"));
            return Reply.ok(body);
        });
        r.on("/TYApp/favorite/CollectDocument.ashx", (req, s) -> {
            synchronized (s) {
                JsonObject f = favorite(s, "2", req.param("documentId"));
                if (f == null) {
                    f = new JsonObject();
                    f.addProperty("favorityID", "F" + s.newId());
                    f.addProperty("type", "2");
                    f.addProperty("paperID", req.param("documentId"));
                    f.addProperty("magazineId", req.param("magazineId"));
                    f.addProperty("magazineName", req.param("magazineName"));
                    f.addProperty("documentUrl", req.param("documentUrl"));
                    f.addProperty("title", req.param("title"));
                    f.addProperty("authorName", req.param("authorName"));
                    f.addProperty("dbcode", req.param("dbcode"));
                    f.addProperty("date", "2024-03-20");
                    s.list(AREA, "favorites").add(f);
                }
                JsonObject body = new JsonObject();
                body.addProperty("favoriteId", str(f, "favorityID"));
                return Reply.ok(body);
            }
        });
        r.on("/TYApp/favorite/DeleteFavority.ashx", (req, s) ->
                remove(s, "favorites", "favorityID", req.param("favorityID")) ? Reply.ok(new JsonObject())
                        : Reply.fail("404", "收藏不存在"));
        r.on("/TYApp/favorite/GetFavoritesList.ashx", (req, s) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list(AREA, "favorites")) {
                if (str(e.getAsJsonObject(), "type").equals(req.param("type", "2"))) {
                    found.add(e.getAsJsonObject());
                }
            }
            return Reply.ok(page(found, "favoritesList", req));
        });

        r.on("/TYApp/comment/addComment.ashx", (req, s) -> {
            JsonObject c = new JsonObject();
            c.addProperty("commentId", "C" + s.newId());
            c.addProperty("paperID", req.param("paperID"));
            c.addProperty("comment", req.param("comment"));
            commenter(c, s, req);
            synchronized (s) {
                s.list(AREA, "comments").add(c);
            }
            return Reply.ok(new JsonObject());
        });
        r.on("/TYApp/comment/addReply.ashx", (req, s) -> {
            JsonObject c = new JsonObject();
            c.addProperty("replyId", "R" + s.newId());
            c.addProperty("commentId", req.param("commentId"));
            c.addProperty("toUid", req.param("toUid"));
            c.addProperty("reply", req.param("reply"));
            commenter(c, s, req);
            synchronized (s) {
                s.list(AREA, "replies").add(c);
            }
            return Reply.ok(new JsonObject());
        });

        r.on("/TYApp/comment/getNoteList.ashx", (req, s) -> {
            String paperId = req.param("paperID", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list(AREA, "notes")) {
                if (paperId.isEmpty() || str(e.getAsJsonObject(), "paper_id").equals(paperId)) {
                    found.add(e.getAsJsonObject());
                }
            }
            Collections.reverse(found);
            return Reply.ok(page(found, "noteList", req));
        });
        r.on("/TYApp/comment/addNote.ashx", LiteratureEndpoints::addNote);
        // The app sends the field "paperID": the note's id or its paper's id.
        r.on("/TYApp/comment/deleteNote", (req, s) ->
                remove(s, "notes", "note_id", req.param("paperID")) || remove(s, "notes", "paper_id", req.param("paperID"))
                        ? Reply.ok(new JsonObject()) : Reply.fail("404", "笔记不存在"));
        r.onSuffix("/literature/notes/picture.ashx", (req, s) -> {
            byte[] picture = NOTE_PICTURES.get(req.param("id", ""));
            return picture == null ? Reply.status(404, "no picture") : Reply.bytes(picture, "image/jpeg");
        });

        // Kept in the home area's "history", which the "me" page's history lists (by appid and day).
        r.on("/TYApp/paper/AddReadHistory.ashx", (req, s) -> {
            JsonObject h = new JsonObject();
            h.addProperty("appid", req.param("appId"));
            h.addProperty("time", java.time.LocalDate.now().toString());
            h.addProperty("ID", "H" + s.newId());
            for (String k : new String[]{"paperId", "documentTitle", "documentAuthors", "documentDate", "magazineId",
                    "magazinename", "url", "dbcode", "previewCount", "usedCount", "html"}) {
                h.addProperty(k, req.param(k));
            }
            synchronized (s) {
                s.list(HomeEndpoints.AREA, "history").add(h);
            }
            return Reply.ok(new JsonObject());
        });

        for (String app : new String[]{"ReferApp", "ReferAppB", "ReferAppC", "ReferAppD", "ReferAppE"}) {
            // The references of one manuscript: mid is its magazine, tid the manuscript.
            r.on("/" + app + "/ReferAppResult.ashx", (req, s) -> {
                JsonObject body = new JsonObject();
                body.add("ReferList", new JsonArray());
                for (JsonElement e : s.list(AREA, "references")) {
                    JsonObject refs = e.getAsJsonObject();
                    if (str(refs, "mid").equalsIgnoreCase(req.param("mid")) && str(refs, "tid").equals(req.param("tid"))) {
                        body.add("ReferList", refs.get("ReferList"));
                    }
                }
                return Reply.ok(body);
            });
        }
        // Full text as HTML: a page with a <head> for documents that have HTML, else the "no file" text.
        r.on("/FR/XmlRead.ashx", (req, s) -> {
            JsonObject d = s.find(AREA, "documents", "documentID", req.param("fn"));
            if (d == null || !"1".equals(str(d, "html"))) {
                return Reply.text("不存在该文件", "text/html; charset=utf-8");
            }
            return Reply.text(page(str(d, "documentTitle"), "<p>" + str(d, "documentAuthors") + "</p><p>正文……</p>"),
                    "text/html; charset=utf-8");
        });
        // The address of a document's file; the file itself is served below.
        r.on("/web/ajax/getDownLoadUrl", (req, s) -> {
            JsonObject d = s.find(AREA, "documents", "documentID", req.param("fn"));
            return d == null ? Reply.fail("404", "不存在该文件")
                    : Reply.ok("http://download.example/literature/files/" + req.param("fn") + ".pdf");
        });
        r.onSuffix("/literature/files/", (req, s) -> Reply.text("不存在该文件", "text/plain; charset=utf-8"));
        r.on("/web/ajax/articleList", (req, s) ->
                Reply.text(page("推荐文献", list(about(s, req.param("researchDirection", "")))), "text/html; charset=utf-8"));
        r.on("/web/ajax/similar", (req, s) ->
                Reply.text(page("相似文献", list(about(s, req.param("researchDirection", "")))), "text/html; charset=utf-8"));
        r.on("/TYApp/paper/ArticleInfo.aspx", (req, s) -> {
            JsonObject d = s.find(AREA, "documents", "documentID", req.param("paperID"));
            return Reply.text(page(d == null ? "文献" : str(d, "documentTitle"), comments(s, req.param("paperID"))),
                    "text/html; charset=utf-8");
        });
        r.on("/TYApp/share/DocumentList.aspx", (req, s) ->
                Reply.text(page(req.param("magazineName", "期刊"), list(issueDocuments(req, s))), "text/html; charset=utf-8"));
    }

    static final Map<String, byte[]> NOTE_PICTURES = new java.util.concurrent.ConcurrentHashMap<>();

    private static Reply documents(Req req, State s) {
        return Reply.ok(page(issueDocuments(req, s), "documentsList", req));
    }

    /** The magazine's documents of the issue, year and section asked for (type 3: the net-first ones). */
    private static List<JsonObject> issueDocuments(Req req, State s) {
        String type = req.param("type", "1");
        String year = req.param("year", "");
        String month = req.param("month", "");
        String part = req.param("part", "");
        String newIssue = req.param("newIssue", "");
        if ("1".equals(type) && year.isEmpty() && newIssue.length() >= 6) {
            year = newIssue.substring(0, 4);
            month = newIssue.substring(4);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : docs(s, req.param("magazineId"))) {
            boolean netFirst = d.has("netFirst") && d.get("netFirst").getAsBoolean();
            if ("3".equals(type) ? !netFirst
                    : netFirst || !year.isEmpty() && !year.equals(str(d, "year"))
                    || !month.isEmpty() && !month.equals(str(d, "month"))) {
                continue;
            }
            if (!part.isEmpty() && !part.equals(str(d, "part"))) {
                continue;
            }
            found.add(d);
        }
        return found;
    }

    /** Type 1: the years (and "网络首发" when there are net-first documents); 2: the issues of a year; 3: the sections. */
    private static Reply composition(Req req, State s) {
        String type = req.param("type", "1");
        String year = req.param("year", "");
        String month = req.param("month", "");
        Set<String> values = new LinkedHashSet<>();
        boolean netFirst = false;
        for (JsonObject d : docs(s, req.param("magazineId"))) {
            if (d.has("netFirst") && d.get("netFirst").getAsBoolean()) {
                netFirst = true;
                continue;
            }
            if ("1".equals(type)) {
                values.add(str(d, "year"));
            } else if ("2".equals(type)) {
                if (year.equals(str(d, "year"))) {
                    values.add(str(d, "month"));
                }
            } else if ((year.isEmpty() || year.equals(str(d, "year"))) && (month.isEmpty() || month.equals(str(d, "month")))) {
                values.add(str(d, "part"));
            }
        }
        List<String> data = new ArrayList<>(values);
        if ("1".equals(type) && netFirst) {
            data.add("网络首发");
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", data);
        return Reply.ok(body);
    }

    /** The documents of each year fromYear..toYear, and the sections (top ten) of those documents. */
    private static Reply paperCountOfYears(Req req, State s) {
        int from = req.intParam("fromYear", 0);
        int to = req.intParam("toYear", 0);
        List<JsonObject> magazineDocs = docs(s, req.param("mid"));
        List<JsonObject> inSpan = new ArrayList<>();
        JsonArray years = new JsonArray();
        for (int year = from; year <= to; year++) {
            int count = 0;
            for (JsonObject d : magazineDocs) {
                if (str(d, "year").equals(String.valueOf(year))) {
                    inSpan.add(d);
                    count++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("Year", String.valueOf(year));
            o.addProperty("Count", String.valueOf(count));
            years.add(o);
        }
        JsonArray subjects = new JsonArray();
        for (Map.Entry<String, Integer> e : top(inSpan, "part")) {
            JsonObject o = new JsonObject();
            o.addProperty("Subject", e.getKey());
            o.addProperty("Count", String.valueOf(e.getValue()));
            subjects.add(o);
        }
        JsonObject body = new JsonObject();
        body.add("YearData", years);
        body.add("SubjectData", subjects);
        return Reply.ok(body);
    }

    /** A magazine's dated documents of the ten years up to its newest one. */
    private static List<JsonObject> tenYears(State s, String magazineId) {
        List<JsonObject> dated = new ArrayList<>();
        int newest = 0;
        for (JsonObject d : docs(s, magazineId)) {
            if (str(d, "year").matches("\\d{4}")) {
                dated.add(d);
                newest = Math.max(newest, Integer.parseInt(str(d, "year")));
            }
        }
        int first = newest - 9;
        dated.removeIf(d -> Integer.parseInt(str(d, "year")) < first);
        return dated;
    }

    /** The ten values of a field (several values split at ';') found in most documents, with their counts, most first. */
    private static List<Map.Entry<String, Integer>> top(List<JsonObject> docs, String field) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject d : docs) {
            for (String value : str(d, field).split(";")) {
                if (!value.isEmpty()) {
                    counts.merge(value, 1, Integer::sum);
                }
            }
        }
        List<Map.Entry<String, Integer>> top = new ArrayList<>(counts.entrySet());
        top.sort((a, b) -> b.getValue() - a.getValue());
        return top.subList(0, Math.min(10, top.size()));
    }

    /** The top ten values of a field as {Code: prefix and rank, Name, Count}. */
    private static JsonArray coded(List<JsonObject> docs, String field, String codePrefix) {
        JsonArray body = new JsonArray();
        for (Map.Entry<String, Integer> e : top(docs, field)) {
            JsonObject o = new JsonObject();
            o.addProperty("Code", codePrefix + (body.size() + 1));
            o.addProperty("Name", e.getKey());
            o.addProperty("Count", e.getValue());
            body.add(o);
        }
        return body;
    }

    private static Reply addNote(Req req, State s) {
        synchronized (s) {
            String noteId = req.param("noteId", "");
            JsonObject note = noteId.isEmpty() ? null : s.find(AREA, "notes", "note_id", noteId);
            if (note == null) {
                note = new JsonObject();
                note.addProperty("note_id", "N" + s.newId());
                note.addProperty("paper_type", "1");
                note.addProperty("file_url", "");
                s.list(AREA, "notes").add(note);
            }
            note.addProperty("paper_id", req.param("paperID"));
            note.addProperty("note_content", req.param("note"));
            note.addProperty("documentTitle", req.param("documentTitle"));
            note.addProperty("documentUrl", req.param("documentUrl"));
            note.addProperty("addtime", "2024-03-20 10:00");
            for (byte[] picture : req.files().values()) {
                NOTE_PICTURES.put(str(note, "note_id"), picture);
                note.addProperty("file_url", "http://app.example/literature/notes/picture.ashx?id=" + str(note, "note_id"));
            }
            return Reply.ok(new JsonObject());
        }
    }

    private static List<JsonObject> docs(State s, String magazineId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(AREA, "documents")) {
            if (magazineId == null || magazineId.isEmpty() || magazineId.equalsIgnoreCase(str(e.getAsJsonObject(), "magazineID"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject favorite(State s, String type, String paperId) {
        for (JsonElement e : s.list(AREA, "favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "paperID").equals(paperId) && (type == null || str(f, "type").equals(type))) {
                return f;
            }
        }
        return null;
    }

    private static boolean remove(State s, String key, String field, String value) {
        synchronized (s) {
            JsonArray list = s.list(AREA, key);
            for (int i = 0; i < list.size(); i++) {
                if (str(list.get(i).getAsJsonObject(), field).equals(value)) {
                    list.remove(i);
                    return true;
                }
            }
            return false;
        }
    }

    /** One page (curpage from 1, pageRows) of a list, under the list's key. */
    private static JsonObject page(List<JsonObject> all, String key, Req req) {
        int rows = Math.max(1, req.intParam("pageRows", 10));
        int from = Math.max(0, (req.intParam("curpage", 1) - 1) * rows);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + rows); i++) {
            page.add(all.get(i));
        }
        JsonObject body = new JsonObject();
        body.add(key, page);
        return body;
    }

    private static String list(List<JsonObject> docs) {
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonObject d : docs) {
            b.append("<li>").append(str(d, "documentTitle")).append("</li>");
        }
        return b.append("</ul>").toString();
    }

    /** The documents of every magazine whose title or keywords hold one of the terms (split at ',' or ';'). */
    private static List<JsonObject> about(State s, String terms) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : docs(s, null)) {
            for (String term : terms.split("[,;]")) {
                if (!term.isEmpty() && (str(d, "documentTitle").contains(term) || str(d, "sys_vsm").contains(term))) {
                    found.add(d);
                    break;
                }
            }
        }
        return found;
    }

    /** Who sent a comment or reply: the account of the request's token, when there is one. */
    private static void commenter(JsonObject c, State s, Req req) {
        JsonObject user = AccountEndpoints.byToken(s, req.param("token"));
        c.addProperty("from_uid", user == null ? "" : str(user, "userID"));
        c.addProperty("from_uname", user == null ? "" : str(user, "personName"));
    }

    /** An article page's comments block: its stored comments, each with its replies; a tap on a comment answers it. */
    private static String comments(State s, String paperId) {
        StringBuilder b = new StringBuilder("<div id=\"comments\">");
        for (JsonElement e : s.list(AREA, "comments")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "paperID").equals(paperId)) {
                continue;
            }
            b.append("<div class=\"comment\" onclick=\"native.reply('").append(str(c, "commentId")).append("','")
                    .append(str(c, "from_uid")).append("')\"><p><b>").append(str(c, "from_uname")).append("</b> ")
                    .append(str(c, "comment")).append("</p>");
            for (JsonElement r : s.list(AREA, "replies")) {
                if (str(r.getAsJsonObject(), "commentId").equals(str(c, "commentId"))) {
                    b.append("<p class=\"reply\"><b>").append(str(r.getAsJsonObject(), "from_uname")).append("</b> ")
                            .append(str(r.getAsJsonObject(), "reply")).append("</p>");
                }
            }
            b.append("</div>");
        }
        // the app shows a comment or reply it has just posted through these two functions
        return b.append("</div><script>function add(html) { var p = document.createElement('div');"
                + " p.innerHTML = html; document.getElementById('comments').appendChild(p); }"
                + "function showComment(id, head, name, text) { add('<p><b>' + name + '</b> ' + text + '</p>'); }"
                + "function showReply(id, name, text) { add('<p class=\"reply\"><b>' + name + '</b> ' + text + '</p>'); }"
                + "</script>").toString();
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
