package net.drarorel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The endpoints of a manuscript's peer review: the review forms (the e-form's parts by form id, the
 * Word-template form of a paper), the editorial office's experts (all of them page by page, the
 * ones recommended or reviewing recently, one expert's profile, the scholar-library search over them and one of them there with his counts and articles), the checks made before an expert
 * is chosen (co-authorship with the paper's authors) and adding an expert to a review node.
 * State lives in the "review" area, seeded from review.json: "forms" (form id → parts),
 * "wordForms" (one per paper), "experts" (with their magazine and co-authors) and "monitors"
 * (experts added to a review node; written by AddMonitorByInstance).
 */
public class ReviewEndpoints implements Endpoints {
    static final String AREA = "review";

    @Override
    public void register(Router r) {
        r.on("/TYApp/paper/HtmlTransformat.ashx", (req, s) -> {
            JsonElement parts = s.area(AREA).getAsJsonObject("forms").get(req.param("formId", ""));
            return parts == null ? Reply.fail("201", "审稿单不存在") : Reply.ok(parts.deepCopy());
        });
        r.onSuffix("/paper/GetPeeFormUseWord.ashx", (req, s) -> {
            JsonObject form = s.find(AREA, "wordForms", "pid", req.param("pid"));
            if (form == null) {
                return Reply.fail("201", "审稿单不存在");
            }
            JsonArray body = new JsonArray();
            body.add(form.deepCopy());
            return Reply.ok(body);
        });
        r.onSuffix("/ExpertsSelection/EditorAllProficient.ashx", (req, s) -> Reply.ok(page(experts(s, req.param("mid")), req)));
        r.onSuffix("/ExpertsSelection/EditorRecentProficient.ashx", (req, s) -> Reply.ok(experts(s, req.param("mid"))));
        r.onSuffix("/ExpertsSelection/SearchAchievements.ashx", ReviewEndpoints::recommended);
        r.onSuffix("/ExpertsSelection/RecentAchievements.ashx", ReviewEndpoints::recommended);
        // the scholar library: by default the magazine's experts, when searched every expert whose fields hold what was typed
        r.onSuffix("/ExpertsSelection/SearchCNKIProficient.ashx", (req, s) -> {
            JsonArray found = new JsonArray();
            synchronized (s) {
                for (JsonElement e : s.list(AREA, "experts")) {
                    JsonObject x = e.getAsJsonObject();
                    String all = x.get("username").getAsString() + x.get("unit").getAsString() + x.get("researchDirection").getAsString();
                    boolean match = req.param("mid") != null ? x.get("mid").getAsString().equalsIgnoreCase(req.param("mid"))
                            : all.contains(req.param("keyword", "")) && x.get("username").getAsString().contains(req.param("userName", ""))
                            && x.get("unit").getAsString().contains(req.param("unit", ""))
                            && x.get("researchDirection").getAsString().contains(req.param("subject168Name", ""));
                    if (match) {
                        JsonObject row = new JsonObject();
                        row.addProperty("Number", x.get("userid").getAsString());
                        row.addProperty("username", x.get("username").getAsString());
                        row.addProperty("unit", x.get("unit").getAsString());
                        row.addProperty("researchInterestAndField", x.get("researchDirection").getAsString());
                        row.addProperty("CurrentTitle", x.get("CurrentTitle").getAsString());
                        row.addProperty("MobilePhone", x.get("Phone").getAsString());
                        row.addProperty("TelePhone", "");
                        row.addProperty("Email", x.get("Email").getAsString());
                        found.add(row);
                    }
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("keyword", req.param("keyword", ""));
            body.add("list", page(found, req));
            return Reply.ok(body);
        });
        r.onSuffix("/ExpertsSelection/EditorProficientDetail.ashx", (req, s) -> {
            JsonObject expert = s.find(AREA, "experts", "userid", req.param("uid"));
            return expert == null ? Reply.fail("201", "专家不存在") : Reply.ok(expert.getAsJsonObject("detail").deepCopy());
        });
        // a scholar-library expert (Number = userid): the counts of his profile and the compositions under his author code
        r.onSuffix("/ExpertsSelection/CNKIProficientDetail.ashx", (req, s) -> {
            JsonObject expert = s.find(AREA, "experts", "userid", req.param("Number"));
            JsonArray scholars = new JsonArray();
            if (expert != null) {
                JsonObject detail = expert.getAsJsonObject("detail");
                JsonObject scholar = new JsonObject();
                String[] names = {"authorName", "unite", "researchDirection", "authorCode", "hex", "articleNum", "referNum", "averageReferNum", "firstAuthor", "downloadNum"};
                String[] from = {"username", "unit", "researchDirection", "AuthorCode", "coreNum", "total", "citedNumber", "avgNum", "firstAuthor", "downLoadNumber"};
                for (int i = 0; i < names.length; i++) {
                    scholar.add(names[i], detail.get(from[i]));
                }
                JsonArray articles = new JsonArray();
                synchronized (s) {
                    for (JsonElement e : s.list(HomeEndpoints.AREA, "compositions")) {
                        if (e.getAsJsonObject().get("authorCode").equals(detail.get("AuthorCode"))) {
                            articles.add(e.deepCopy());
                        }
                    }
                }
                scholar.add("list", articles);
                scholars.add(scholar);
            }
            JsonObject body = new JsonObject();
            body.add("scholar", scholars);
            return Reply.ok(body);
        });
        r.on("/TYApp/v2/kb/CheckAuthorByScholar.ashx", (req, s) -> {
            JsonObject expert = s.find(AREA, "experts", "username", req.param("expertName"));
            String authors = req.param("authorList", "");
            if (expert != null && expert.has("coauthors")) {
                for (JsonElement name : expert.getAsJsonArray("coauthors")) {
                    if (authors.contains("\"" + name.getAsString() + "\"")) {
                        return Reply.ok("该专家和作者共同发表过文章");
                    }
                }
            }
            return Reply.fail("201", "未发现合作关系");
        });
        r.onSuffix("/Paper/AddMonitorByInstance.ashx", (req, s) -> {
            JsonObject expert = s.find(AREA, "experts", "guidUserID", req.param("guid"));
            if (expert == null) {
                return Reply.fail("201", "专家不存在");
            }
            JsonObject monitor = new JsonObject();
            monitor.addProperty("guid", expert.get("guidUserID").getAsString());
            monitor.addProperty("expertID", expert.get("userid").getAsString());
            monitor.addProperty("expertName", expert.get("username").getAsString());
            monitor.addProperty("instanceid", req.param("instanceid"));
            monitor.addProperty("workid", s.newId());
            monitor.addProperty("curStatus", "待邀请");
            s.list(AREA, "monitors").add(monitor);
            JsonArray body = new JsonArray();
            body.add(monitor.deepCopy());
            return Reply.ok(body);
        });
    }

    /** The page of a list the request asks for (curpage, pageRows). */
    private static JsonArray page(JsonArray all, Req req) {
        int rows = req.intParam("pageRows", 10);
        int page = req.intParam("curpage", 1);
        JsonArray pageOf = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) {
            pageOf.add(all.get(i));
        }
        return pageOf;
    }

    /** Experts of the magazine, the way the lists show them (without profile details). */
    private static JsonArray experts(State s, String magazineId) {
        JsonArray out = new JsonArray();
        synchronized (s) {
            for (JsonElement e : s.list(AREA, "experts")) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                if (x.get("mid").getAsString().equalsIgnoreCase(String.valueOf(magazineId))) {
                    x.remove("detail");
                    x.remove("coauthors");
                    out.add(x);
                }
            }
        }
        return out;
    }

    /** Experts recommended for a paper (from the literature it cites), one page of the magazine's experts. */
    private static Reply recommended(Req req, State s) {
        JsonObject body = new JsonObject();
        body.addProperty("type", req.param("type", "1"));
        body.add("list", req.intParam("curpage", 1) == 1 ? experts(s, req.param("mid")) : new JsonArray());
        return Reply.ok(body);
    }
}
