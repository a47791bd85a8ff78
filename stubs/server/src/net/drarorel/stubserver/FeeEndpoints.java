/*
 * Serves fees from the "fee" area of the shared State, where each fee is found by costID. List
 * endpoints filter with a case-insensitive match in which a null parameter never matches, strip
 * each fee's detail and uid, and page with 1-based pages: page 2 of 10 rows returns indexes 10 to
 * 19. SaveAndSubmit copies only the FIELDS sent into the detail and stores uploaded images as
 * Base64 under costid_field. It fills the bank and city names from their codes and moves the fee's
 * step unless type is "s". Writes hold the State's lock.
 */
package net.drarorel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Iterator;

/**
 * The endpoints of the app's fee centre: the author's fee list, the editor's fee types, stage counts and
 * stage lists, a fee's detail, saving/submitting a fee (which moves it to the step sent and keeps an uploaded
 * payment voucher or invoice image in "files", referenced by the detail's "remitProof"/"InvoiceFileID", and
 * serves it back on /download2.aspx), deleting, searching,
 * urging an author to pay, the bank and city lists, an Alipay order and the notice e-mail (previewed from the paper,
 * of the manuscript area or of a fee, and from the receiver, an author of the home area by id or else the address sent).
 * State lives in the "fee" area, seeded from fee.json: "fees" (list rows with their "detail"), "costTypes"
 * per magazine, "banks", "cities", "isMagazineOpenSxpay"; each urge is counted in the fee's "CuiTimes" and each
 * e-mail sent is kept in "sentEmails" with the fields sent.
 */
public class FeeEndpoints implements Endpoints {
    static final String AREA = "fee";

    @Override
    public void register(Router r) {
        r.onSuffix("/cost/AuthorCostInfo.ashx", (req, s) -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list(AREA, "fees")) {
                JsonObject fee = e.getAsJsonObject();
                if (is(fee, "mgid", req.param("mgid")) && is(fee, "uid", req.param("uid"))) {
                    found.add(row(fee));
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("IsMagazineOpenSxpay", s.area(AREA).get("isMagazineOpenSxpay").getAsString());
            body.add("Info", page(found, req.intParam("CurrentIndex", 1), req.intParam("CountPerPage", 10)));
            return Reply.ok(body);
        });
        r.onSuffix("/cost/GetCostType.ashx", (req, s) -> {
            JsonObject types = s.area(AREA).getAsJsonObject("costTypes");
            String mid = req.param("mid");
            return Reply.ok(mid != null && types.has(mid) ? types.get(mid) : new JsonArray());
        });
        r.onSuffix("/cost/EditorCostList.ashx", (req, s) -> {
            String property = req.param("feeProperty");
            int stages = "3".equals(property) ? 4 : 5;
            JsonArray counts = new JsonArray();
            for (int step = 0; step < stages; step++) {
                JsonObject count = new JsonObject();
                count.addProperty("count", String.valueOf(editorList(s, req.param("mid"), property, String.valueOf(step)).size()));
                counts.add(count);
            }
            return Reply.ok(counts);
        });
        r.onSuffix("/cost/GetCostInfo.ashx", (req, s) -> Reply.ok(page(
                editorList(s, req.param("mgid"), req.param("feeProperty"), req.param("status")),
                req.intParam("curpage", 1), req.intParam("pageRows", 20))));
        r.onSuffix("/cost/DelCost.ashx", (req, s) -> {
            synchronized (s) {
                Iterator<JsonElement> it = s.list(AREA, "fees").iterator();
                while (it.hasNext()) {
                    if (is(it.next().getAsJsonObject(), "costID", req.param("costid"))) {
                        it.remove();
                        return Reply.ok("");
                    }
                }
            }
            return Reply.fail("500", "费用不存在");
        });
        r.onSuffix("/cost/GetCostInfoDetail.ashx", (req, s) -> {
            JsonObject fee = s.find(AREA, "fees", "costID", req.param("costid"));
            return fee == null ? Reply.fail("500", "费用不存在") : Reply.ok(fee.getAsJsonObject("detail"));
        });
        r.onSuffix("/cost/SaveAndSubmit.ashx", (req, s) -> {
            JsonObject fee = s.find(AREA, "fees", "costID", req.param("costid"));
            if (fee == null) {
                return Reply.fail("500", "费用不存在");
            }
            synchronized (s) {
                JsonObject detail = fee.getAsJsonObject("detail");
                for (String key : FIELDS) {
                    String value = req.param(key);
                    if (value != null) {
                        detail.addProperty(key, value);
                    }
                }
                for (String file : new String[]{"remitProof", "InvoiceFileID"}) {
                    if (req.file(file) != null && req.file(file).length > 0) {
                        String fid = req.param("costid") + "_" + file;
                        if (!s.area(AREA).has("files")) {
                            s.area(AREA).add("files", new JsonObject());
                        }
                        s.area(AREA).getAsJsonObject("files").addProperty(fid, Base64.getEncoder().encodeToString(req.file(file)));
                        detail.addProperty(file, "fid=" + fid);
                    }
                }
                name(s, detail, "openBankCode", "banks", "bankId", "bankName", "openBank");
                name(s, detail, "openBankProvinceCode", "cities", "Code", "Name", "openBankProvince");
                name(s, detail, "openBankCityCode", "cities", "Code", "Name", "openBankCity");
                String step = req.param("step");
                if (step != null && !step.isEmpty() && !"s".equals(req.param("type"))) {
                    fee.addProperty("step", step);
                }
                if (req.param("actualCost") != null && !req.param("actualCost").isEmpty()) {
                    // Kept in the four-decimal form the fee screens read (they drop the last two characters).
                    fee.addProperty("money", new java.math.BigDecimal(req.param("actualCost")).setScale(4, java.math.RoundingMode.HALF_UP).toPlainString());
                }
            }
            return Reply.ok(new JsonObject());
        });
        r.onSuffix("/download2.aspx", (req, s) -> {
            JsonObject files = s.area(AREA).getAsJsonObject("files");
            String fid = req.param("fid", "");
            return files != null && files.has(fid) ? Reply.bytes(Base64.getDecoder().decode(files.get(fid).getAsString()), "image/png")
                    : Reply.status(404, "no such file");
        });
        r.onSuffix("/cost/SearchCost.ashx", (req, s) -> {
            String keyword = req.param("keyword", "");
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list(AREA, "fees")) {
                JsonObject fee = e.getAsJsonObject();
                if (is(fee, "mgid", req.param("mgid")) && (text(fee, "papernum").contains(keyword)
                        || text(fee, "papertitle").contains(keyword) || text(fee, "Phone").contains(keyword))) {
                    found.add(row(fee));
                }
            }
            return Reply.ok(page(found, req.intParam("curpage", 1), req.intParam("pageRows", 10)));
        });
        r.onSuffix("/Cost/CallEmailFee.ashx", (req, s) -> {
            JsonObject fee = s.find(AREA, "fees", "costID", req.param("cid"));
            if (fee == null) {
                return Reply.fail("500", "费用不存在");
            }
            synchronized (s) {
                fee.addProperty("CuiTimes", String.valueOf(Integer.parseInt(text(fee, "CuiTimes").isEmpty() ? "0" : text(fee, "CuiTimes")) + 1));
            }
            return Reply.ok(text(fee, "CuiTimes"));
        });
        r.onSuffix("/cost/GetBankAndCity.ashx", (req, s) ->
                Reply.ok(s.list(AREA, "c".equals(req.param("t")) ? "cities" : "banks")));
        r.onSuffix("/Cost/CreateOrderAlipay.ashx", (req, s) -> Reply.ok("app_id=stub&biz_content=" + req.param("costid", "")));
        r.onSuffix("/email/PreviewEmail.ashx", (req, s) -> {
            JsonObject paper = s.find(ManuscriptEndpoints.AREA, "papers", "manuscriptID", req.param("paperId"));
            JsonObject fee = s.find(AREA, "fees", "paperid", req.param("paperId"));
            if (paper == null && fee == null) {
                return Reply.fail("201", "稿件不存在");
            }
            String title = paper != null ? text(paper, "title") : text(fee, "papertitle");
            String receiver = req.param("rid", req.param("riid", ""));
            JsonObject author = s.find(HomeEndpoints.AREA, "authors", "authorId", receiver);
            JsonObject mail = new JsonObject();
            mail.addProperty("Receiver", author == null ? receiver : text(author, "email"));
            mail.addProperty("CopySend", "");
            mail.addProperty("Title", "稿件《" + title + "》的通知");
            mail.addProperty("BodyText", "<p>" + (author == null ? "作者" : text(author, "authorName")) + "您好：</p><p>您的稿件《" + title + "》"
                    + (req.param("costid") != null && fee != null ? "应缴费" + text(fee, "money") + "元，请您尽快缴纳费用。" : "有新的进展，请登录查看。") + "</p>");
            JsonArray list = new JsonArray();
            list.add(mail);
            return Reply.ok(list);
        });
        r.onSuffix("/email/SendEmail.ashx", (req, s) -> {
            JsonObject sent = new JsonObject();
            for (String field : new String[]{"et", "oid", "paperId", "rid", "riid", "bodyText", "BodyText"}) {
                if (req.param(field) != null) {
                    sent.addProperty(field, req.param(field));
                }
            }
            synchronized (s) {
                JsonObject area = s.area(AREA);
                if (!area.has("sentEmails")) {
                    area.add("sentEmails", new JsonArray());
                }
                area.getAsJsonArray("sentEmails").add(sent);
            }
            return Reply.ok("");
        });
    }

    /** The detail fields a save may change (form fields of SaveAndSubmit.ashx). */
    static final String[] FIELDS = {"actualCost", "payMeans", "remitDate", "remitCode", "nameOrunit", "payer",
            "remitContactTelephone", "isNeedInvoice", "invoiceTitleType", "invoiceTitle", "taxCode", "enrollAddress",
            "enrollTelephone", "openBank", "bankAccount", "invoiceCollectorName", "invoiceCollectorUnit",
            "invoiceCollectorAddress", "invoiceCollectorPostalCode", "invoiceCollectorMobile", "receiveMoneyDate",
            "invoiceNumber", "postInvoiceMode", "postInvoiceDate", "registerLetterCode", "description",
            "actualReceiverName", "workUnit", "idCard", "mobilePhone", "openBankProvince", "openBankCity",
            "mailingAddress", "feePostalCode", "noEdiorMessage", "submitMan", "yearid", "issuenum", "wordSize",
            "openBankCode", "openBankProvinceCode", "openBankCityCode"};

    /** Sets the name field of the detail from the list entry whose code the save sent (bank, province, city). */
    private static void name(State s, JsonObject detail, String codeField, String list, String key, String value, String nameField) {
        if (detail.has(codeField)) {
            JsonObject entry = s.find(AREA, list, key, text(detail, codeField));
            if (entry != null) {
                detail.addProperty(nameField, text(entry, value));
            }
        }
    }

    private static JsonArray editorList(State s, String mgid, String property, String step) {
        JsonArray found = new JsonArray();
        for (JsonElement e : s.list(AREA, "fees")) {
            JsonObject fee = e.getAsJsonObject();
            if (is(fee, "mgid", mgid) && is(fee, "feeProperty", property) && is(fee, "step", step)) {
                found.add(row(fee));
            }
        }
        return found;
    }

    /** A fee as the list rows show it (without its detail). */
    private static JsonObject row(JsonObject fee) {
        JsonObject row = fee.deepCopy();
        row.remove("detail");
        row.remove("uid");
        return row;
    }

    private static JsonArray page(JsonArray all, int page, int rows) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * rows); i < all.size() && i < page * rows; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static boolean is(JsonObject o, String key, String value) {
        return value != null && value.equalsIgnoreCase(text(o, key));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
