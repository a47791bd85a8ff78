/*
 * Robolectric tests of MagazineDetailActivity, a Cordova screen whose page (assets/www/index.html)
 * asks for native work through exec(service, action, callbackId, argsJson). Most tests call exec
 * directly, as the page's cordova.exec would. They then check what came back: the JavaScript
 * answer the activity evaluates in its WebView (a cordova.callbackFromNative call carrying the
 * callback id), the activity it started, its toasts and dialogs, and records in the test server's
 * state. The last test runs the page's own script in Rhino with a small stub DOM, so the page's
 * buttons reach exec through the _cordovaNative bridge object. open() logs in and builds the page
 * for paper P001, and tap() presses buttons in the dialogs that some actions raise first.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.drarorel.network.api.response.entities.FeeBean;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.feature.ui.readfile.ByWebViewActivity;
import net.drarorel.tCloud.view.widget.MyProgressDialog;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.intent.AppIntent;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static net.drarorel.tCloud.HomeUser.laidOut;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MagazineDetailActivityTest extends ServerTest {

    @Test
    public void thePageLoadsTheDetailOpensNativeScreensAndGoesBack() {
        login(magazine("M001", "示例学报", "U1001", false));
        Intent intent = new Intent().putExtra("MAG_ID", "P001").putExtra("paperTitle", "基于深度学习的图像识别研究");
        MagazineDetailActivity page = Robolectric.buildActivity(MagazineDetailActivity.class,
                intent.setClassName("net.drarorel.tCloud", MagazineDetailActivity.class.getName())).setup().get();
        // The Cordova WebView is the first child of the content view.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Creating the page loads the bundled index.html from the app's assets.
        assertEquals("file:///android_asset/www/index.html", shadowOf(web).getLastLoadedUrl());

        // what the page's cordova.exec calls do
        page.exec("AppIntent", "loadData", "AppIntent0", "[]");
        // loadData answers asynchronously; the answer is ready once it contains the title from the
        // paperTitle extra, and its true flag marks success.
        idleUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("基于深度学习的图像识别研究"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("cordova.callbackFromNative(\"AppIntent0\",true"));

        // The arguments are a JSON array holding one string that is itself JSON, which is why the
        // inner quotes are escaped twice.
        page.exec("AppIntent", "magazineFavorite", "AppIntent1", "[\"{\\\"paperID\\\":\\\"P001\\\",\\\"title\\\":\\\"基于深度学习的图像识别研究\\\",\\\"authorName\\\":\\\"张作者\\\"}\"]");
        idleUntil(() -> server.state().find("manuscript", "favorites", "paperID", "P001") != null);

        page.exec("AppIntent", "magazineRedOnline", "AppIntent2", "[\"{\\\"file\\\":\\\"http://upload.example/P001.doc\\\"}\"]");
        // magazineRedOnline starts ReadFileActivity straight away, tagged with the page's paper id
        // P001 rather than anything taken from the file URL.
        Intent read = shadowOf(page).getNextStartedActivity();
        assertEquals(ReadFileActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("P001", read.getStringExtra("paperId"));

        // backNav belongs to the BackNavi plugin and finishes the page.
        page.exec("BackNavi", "backNav", "BackNavi3", "[]");
        assertTrue(page.isFinishing());
    }

    @Test
    public void theEditorsCallsAnswerThePageAndReachTheServer() {
        MagazineDetailActivity page = open();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // composition is answered asynchronously; the wait ends when the answer for C1 holds "1-8"
        // from the server data.
        call(page, "composition", "C1", "{\"type\":1,\"year\":\"2024\",\"issue\":\"3\"}");
        idleUntil(() -> answered(web, "C1").contains("1-8"));
        call(page, "historyDetail", "C2", "{\"url\":\"riid=R001&paperId=P001\"}");
        idleUntil(() -> answered(web, "C2").contains("送外审"));
        // authorId joins two authors with "|"; the answer carries data of both, such as a paper
        // title and the name 李四.
        call(page, "authorDetail", "C3", "{\"authorId\":\"U1001|U1002\"}");
        idleUntil(() -> answered(web, "C3").contains("期刊评价中的同行评议研究"));
        // The answer is JSON inside a JavaScript string, so each quote around articleNum and its
        // value appears backslash-escaped in the text.
        assertTrue(answered(web, "C3").contains("\\\"articleNum\\\":\\\"12\\\""));
        assertTrue(answered(web, "C3").contains("李四"));

        // a first-issue step starts the flow, then the editor confirms the commit
        call(page, "magazineCommit", "C4", "{\"BusinessInfoView\":\"NetStartPubRec:2\",\"filePath\":\"\",\"curPhase\":\"3\",\"pageview\":[{\"name\":\"意见\",\"value\":\"同意\"}]}");
        // magazineCommit raises a dialog first; only after its next-step button does the commit
        // reach the server and C4 get a success answer.
        tap(page.getString(R.string.next_step));
        idleUntil(() -> answered(web, "C4").startsWith("cordova.callbackFromNative(\"C4\",true"));
        // The BusinessInfoView value "NetStartPubRec:2" ends up as netStartStage "2", and curPhase
        // "3" is stored as it was sent.
        JsonObject paper = server.state().find("manuscript", "papers", "manuscriptID", "P001");
        assertEquals("2", paper.get("netStartStage").getAsString());
        assertEquals("3", paper.get("curPhase").getAsString());

        // urging an expert without mail
        call(page, "expertOperate", "C5", "{\"type\":\"2\",\"workId\":\"W7\",\"guid\":\"G7\"}");
        // Type "2" urges the expert; choosing the option without mail records the operation, keyed
        // by workid W7, with type 2.
        tap("不发送直接催办");
        idleUntil(() -> answered(web, "C5").contains("W7"));
        assertEquals("2", server.state().find("manuscript", "expertOperations", "workid", "W7").get("type").getAsString());
    }

    @Test
    public void thePageOpensDownloadFeesAndExpertsShowsNoticesAndMailsTheAuthor() {
        MagazineDetailActivity page = open();
        // magazineReadDownload opens ByWebViewActivity for the page's paper.
        call(page, "magazineReadDownload", "D1", "{\"file\":\"http://upload.example/P001.doc\"}");
        Intent down = shadowOf(page).getNextStartedActivity();
        assertEquals(ByWebViewActivity.class.getName(), down.getComponent().getClassName());
        assertEquals("P001", down.getStringExtra("paperId"));

        // The fee screen gets the action text 收款登记 and the CostList entry as a Serializable
        // FeeBean.
        call(page, "gotoOperateFee", "D2", "{\"type\":\"1\",\"CostList\":[{\"feeProperty\":\"1\",\"step\":\"1\",\"costID\":\"FEE1\"}]}");
        Intent fee = shadowOf(page).getNextStartedActivity();
        assertEquals(EditorChargeAuthorStep2DetailActivity.class.getName(), fee.getComponent().getClassName());
        assertEquals("收款登记", fee.getAction());
        assertEquals("FEE1", ((FeeBean) fee.getSerializableExtra("fee_bean")).getCostID());

        // The expert screen is given the expertID E7 as userid, not the guid.
        call(page, "expertDetail", "D3", "{\"expert\":{\"guid\":\"G7\",\"expertID\":\"E7\"}}");
        Intent expert = shadowOf(page).getNextStartedActivity();
        assertEquals(ExpertPoolEditorialOfficeActivity.class.getName(), expert.getComponent().getClassName());
        assertEquals("E7", expert.getStringExtra("userid"));

        // showHUD shows msg as a toast.
        call(page, "showHUD", "D4", "{\"msg\":\"保存成功\"}");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // With mean "mail", the plugin builds its mail popup asynchronously; the test reads the
        // plugin's emailPopupWindow field both to wait for it and to inspect it.
        call(page, "contactAuthor", "D5", "{\"mean\":\"mail\",\"isCorrespondingAuthor\":true,\"info\":{\"email\":\"zhang@example.com\",\"paperId\":\"P001\",\"mailee\":\"张作者\"}}");
        AppIntent plugin = (AppIntent) page.getPlugin("AppIntent");
        idleUntil(() -> plugin.emailPopupWindow != null && plugin.emailPopupWindow.isShowing());
        View mail = plugin.emailPopupWindow.getContentView();
        assertEquals("收件人：zhang@example.com", ((TextView) mail.findViewById(R.id.tv_email_receiver)).getText().toString());
        // The mail body is prefilled with the paper's title.
        assertTrue(plugin.emailPopupWindow.getHtml().contains("基于深度学习的图像识别研究"));
        // 编辑 opens the mail editor with its toolbar's icon font; leaving it keeps the mail as it was
        String html = plugin.emailPopupWindow.getHtml();
        withText(mail, "编辑").performClick();
        Intent edit = shadowOf(page).getNextStartedActivity();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, edit).setup().get();
        editor.findViewById(R.id.hd_back_layout).performClick();
        // Robolectric does not pass results between separately built activities, so the editor's
        // result is handed to the page by hand.
        shadowOf(page).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(html, plugin.emailPopupWindow.getHtml());
        // Sending closes the popup and records the mail on the server under the recipient address,
        // with the paper id and the popup's HTML as its body.
        mail.findViewById(R.id.send_btn).performClick();
        idleUntil(() -> !plugin.emailPopupWindow.isShowing());
        JsonObject sent = server.state().find("fee", "sentEmails", "rid", "zhang@example.com");
        assertEquals("P001", sent.get("paperId").getAsString());
        assertEquals(plugin.emailPopupWindow.getHtml(), sent.get("bodyText").getAsString());

        // A showAlert with tag "1" finishes the page once its 确定 button is pressed.
        call(page, "showAlert", "D6", "{\"title\":\"提示\",\"msg\":\"稿件已撤回\",\"tag\":\"1\"}");
        tap("确定");
        assertTrue(page.isFinishing());
    }

    @Test
    public void mailingAnAuthorWithoutAnAddressClosesTheLoadingAndSaysSo() {
        MagazineDetailActivity page = open();
        // With an empty email, a toast explains the problem, the loading dialog that was shown
        // ends up closed, and no mail popup is ever created.
        call(page, "contactAuthor", "M1", "{\"mean\":\"mail\",\"isCorrespondingAuthor\":true,\"info\":{\"email\":\"\",\"paperId\":\"P001\",\"mailee\":\"张作者\"}}");
        idleUntil(() -> "没有作者邮箱".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the progress dialog, and it is found closed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof MyProgressDialog);
        assertFalse(loading.isShowing());
        assertNull(((AppIntent) page.getPlugin("AppIntent")).emailPopupWindow);
    }

    @Test
    public void theOtherActionsOpenTheirScreensAnswerThePageAndOperateExperts() {
        MagazineDetailActivity page = open();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The "intent" action takes no real argument; call still wraps the empty string, so it
        // sends [""].
        call(page, "intent", "O1", "");
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // toast shows its argument as plain text, not as JSON.
        call(page, "toast", "O2", "已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // Cancelling a favourite deletes the record with that favorityID.
        call(page, "magazineFavoriteCancle", "O3", "{\"favorityID\":\"MF1\"}");
        idleUntil(() -> answered(web, "O3").startsWith("cordova.callbackFromNative(\"O3\",true"));
        assertNull(server.state().find("manuscript", "favorites", "favorityID", "MF1"));

        // The scanner screen is tagged with the page's paper id.
        call(page, "barcodeScanner", "O5", "{\"type\":2}");
        Intent scan = shadowOf(page).getNextStartedActivity();
        assertEquals(ScanEntranceActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("P001", scan.getStringExtra("paperId"));
        call(page, "articleList", "O6", "{\"authorCode\":\"A100\"}");
        assertEquals("A100", started(page, AcademicActivity.class).getStringExtra("authorCode"));
        call(page, "contributeList", "O7", "{\"authorCode\":\"A100\"}");
        assertEquals("A100", started(page, AcademicContributeActivity.class).getStringExtra("authorCode"));
        // readArticle starts its screen asynchronously, so the test peeks without consuming until
        // an intent exists, then takes it with started().
        call(page, "readArticle", "O8", "{\"readlink\":\"http://fulltext.example/FR/XmlRead.ashx?fn=D001\",\"fn\":\"D001\",\"dbcode\":\"CJFD\"}");
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("http://fulltext.example/FR/XmlRead.ashx?fn=D001", started(page, OriginalActivity.class).getStringExtra("url"));

        // the file picker answers with the picked file's address
        call(page, "unpf", "O9", "{}");
        // unpf opens the system file picker; the test answers with a content URI, and the page is
        // then told that URI as fileUrl.
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/file/9")));
        // Slashes in the answer may be escaped as \/, so they are turned back before matching.
        idleUntil(() -> answered(web, "O9").replace("\\/", "/").contains("fileUrl\\\":\\\"content://media/external/file/9"));

        call(page, "contactAuthor", "O10", "{\"mean\":\"call\",\"isCorrespondingAuthor\":false,\"info\":{\"phone\":\"13800138000\",\"callee\":\"张作者\"}}");
        // A call request shows a dialog first; its call button opens the dialer with the number
        // rather than placing the call.
        tap("呼叫");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138000", dial.getDataString());

        // an expert is deleted after confirming, another invited with a mail
        call(page, "expertOperate", "O11", "{\"type\":\"0\",\"workId\":\"W8\",\"guid\":\"G8\"}");
        // Type "0" deletes the expert after the confirm button, and the record keeps type 0.
        tap("确定");
        idleUntil(() -> answered(web, "O11").contains("W8"));
        assertEquals("0", server.state().find("manuscript", "expertOperations", "workid", "W8").get("type").getAsString());
        call(page, "expertOperate", "O12", "{\"type\":\"1\",\"workId\":\"W9\",\"guid\":\"G9\"}");
        // Type "1" asks how to invite; choosing mail opens the mail popup, and sending it
        // completes the operation.
        tap("发送邮件邀请");
        AppIntent plugin = (AppIntent) page.getPlugin("AppIntent");
        idleUntil(() -> plugin.emailPopupWindow != null && plugin.emailPopupWindow.isShowing());
        plugin.emailPopupWindow.getContentView().findViewById(R.id.send_btn).performClick();
        idleUntil(() -> answered(web, "O12").contains("W9"));
        assertEquals("1", server.state().find("manuscript", "expertOperations", "workid", "W9").get("type").getAsString());
    }

    @Test
    public void eachButtonOfThePageSendsWhatItsActionReads() throws IOException {
        MagazineDetailActivity first = open();
        WebView firstWeb = (WebView) ((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0);
        // Running the page's script in Rhino makes the page ask for its detail; that answer, under
        // AppIntent0, is then run in Rhino too, so the page holds its data before any button is
        // clicked.
        PageScript firstScript = new PageScript(first);
        idleUntil(() -> answered(firstWeb, "AppIntent0").contains("P001"));
        firstScript.run(shadowOf(firstWeb).getLastEvaluatedJavascript());
        // The 收藏 button's onclick reaches exec through the bridge and adds a favourite on the
        // server.
        firstScript.click("收藏");
        idleUntil(() -> server.state().find("manuscript", "favorites", "paperID", "P001") != null);
        // The server assigns the favourite's id, which the next page's detail must carry.
        String favorityID = server.state().find("manuscript", "favorites", "paperID", "P001").get("favorityID").getAsString();
        // the next visit's detail carries the favourite, which 取消收藏 sends
        MagazineDetailActivity page = open();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        PageScript script = new PageScript(page);
        // This page's detail answer must carry that id before its script runs, or 取消收藏 would have
        // nothing to send.
        idleUntil(() -> answered(web, "AppIntent0").contains(favorityID));
        script.run(shadowOf(web).getLastEvaluatedJavascript());

        script.click("办理详情");
        // After the click, the script's next exec is answered as AppIntent1.
        idleUntil(() -> answered(web, "AppIntent1").contains("送外审"));
        script.click("在线阅读");
        // 在线阅读 hands ReadFileActivity the file's details as one JSON string extra named dic.
        assertEquals("{\"file\":\"/Paper/DownPaperFile.ashx?fileID=F1\",\"fileName\":\"审稿意见.pdf\",\"fileType\":\"pdf\",\"fileID\":\"F1\"}",
                started(page, ReadFileActivity.class).getStringExtra("dic"));
        script.click("上传附件");
        // The upload screen is built from the started intent and laid out so its labels can be
        // found by their text.
        UploadAttachFileActivity upload = Robolectric.buildActivity(UploadAttachFileActivity.class, started(page, UploadAttachFileActivity.class)).setup().get();
        View screen = laidOut(upload.findViewById(android.R.id.content));
        assertTrue(withText(screen, "审稿意见回复") != null && withText(screen, "上传稿件附件") != null);
        script.click("取消收藏");
        idleUntil(() -> server.state().find("manuscript", "favorites", "favorityID", favorityID) == null);
    }

    /** The page's own script (assets/www/index.html) in Rhino, with its buttons and the screen's cordova.exec bridge. */
    private static final class PageScript {
        /**
         * A single Rhino scope is shared by every run, so the page's variables, handlers and
         * pending callbacks persist between calls.
         */
        private final Scriptable scope;

        PageScript(MagazineDetailActivity page) throws IOException {
            // The page is read from the source tree, relative to the directory the tests run in,
            // not from the packaged assets.
            String html = new String(Files.readAllBytes(Paths.get("src/main/assets/www/index.html")), StandardCharsets.UTF_8);
            // A minimal browser stub. window is the global object, and getElementById creates and
            // caches blank nodes per id. querySelectorAll returns every parsed button whatever the
            // selector. addEventListener keeps one handler per event type, with a later one
            // replacing it, and dispatchEvent calls it. click(text) runs the onclick of the first
            // button with that text.
            StringBuilder js = new StringBuilder("var window = this, handlers = {}, nodes = {}, buttons = [];\n"
                    + "function Event(type) { this.type = type; }\n"
                    + "function node() { return {textContent: '', innerHTML: '', appendChild: function () {}}; }\n"
                    + "var document = {getElementById: function (id) { return nodes[id] || (nodes[id] = node()); }, createElement: node,\n"
                    + "  querySelectorAll: function () { return buttons; }, addEventListener: function (type, f) { handlers[type] = f; },\n"
                    + "  dispatchEvent: function (e) { handlers[e.type](); }};\n"
                    + "function click(text) { buttons.filter(function (b) { return b.text === text; })[0].onclick(); }\n");
            // Only buttons written exactly as <button data-action="…" data-args="…">text</button>
            // are found: attributes in that order and double-quoted, no other attributes, args
            // without a double quote, and text without markup.
            Matcher button = Pattern.compile("<button data-action=\"(\\w+)\" data-args=\"([^\"]*)\">([^<]*)</button>").matcher(html);
            while (button.find()) {
                // JSONObject.quote turns each value into a valid JavaScript string literal.
                js.append("buttons.push({text: ").append(JSONObject.quote(button.group(3))).append(", attributes: {'data-action': ")
                        .append(JSONObject.quote(button.group(1))).append(", 'data-args': ").append(JSONObject.quote(button.group(2)))
                        .append("}, getAttribute: function (name) { return this.attributes[name]; }});\n");
            }
            // DOTALL lets the script span lines, and the greedy match runs from the first <script>
            // to the last </script>.
            Matcher script = Pattern.compile("<script>(.*)</script>", Pattern.DOTALL).matcher(html);
            assertTrue(script.find());
            // The page script goes first, followed by Cordova's bridge script, read from
            // CordovaActivity's static BRIDGE_JS field.
            js.append(script.group(1)).append(";\n").append((String) ReflectionHelpers.getStaticField(CordovaActivity.class, "BRIDGE_JS"));
            Context cx = Context.enter();
            try {
                // Level -1 makes Rhino interpret scripts instead of generating classes.
                cx.setOptimizationLevel(-1);
                scope = cx.initStandardObjects();
                // The bridge script calls _cordovaNative.exec, which Native forwards to the
                // activity.
                ScriptableObject.putProperty(scope, "_cordovaNative", Context.javaToJS(new Native(page), scope));
            } finally {
                Context.exit();
            }
            // This runs after the Context above has exited; run enters its own.
            run(js.toString());
        }

        void run(String js) {
            // Rhino ties a Context to the current thread, so each run enters one and exits it in
            // finally, even when the script throws.
            Context cx = Context.enter();
            try {
                cx.setOptimizationLevel(-1);
                cx.evaluateString(scope, js, "index.html", 1, null);
            } finally {
                Context.exit();
            }
        }

        /** A user's tap on the page's button with this text. */
        void click(String text) {
            // click is the stub's helper; text that matches no button makes it throw inside Rhino.
            run("click(" + JSONObject.quote(text) + ")");
        }
    }

    /** The page's _cordovaNative bridge. */
    public static final class Native {
        private final MagazineDetailActivity page;

        Native(MagazineDetailActivity page) {
            this.page = page;
        }

        /**
         * The class and method are public so Rhino can reach exec by reflection; the arguments
         * pass through unchanged.
         */
        public void exec(String service, String action, String callbackId, String argsJson) {
            page.exec(service, action, callbackId, argsJson);
        }
    }

    /** The next screen started, checked to be of this class. */
    private static Intent started(MagazineDetailActivity page, Class<?> screen) {
        // Consumes the next started intent, so each call returns the one after it.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private MagazineDetailActivity open() {
        // Each call logs in again and builds a fresh page for paper P001.
        login(magazine("M001", "示例学报", "U1001", false));
        Intent intent = new Intent().putExtra("MAG_ID", "P001").putExtra("paperTitle", "基于深度学习的图像识别研究");
        return Robolectric.buildActivity(MagazineDetailActivity.class,
                intent.setClassName("net.drarorel.tCloud", MagazineDetailActivity.class.getName())).setup().get();
    }

    /** The page's cordova.exec("AppIntent", action, [json]) call. */
    private static void call(MagazineDetailActivity page, String action, String callbackId, String json) {
        // For example, call(page, "toast", "O2", "已保存") sends the arguments ["已保存"].
        page.exec("AppIntent", action, callbackId, new JSONArray().put(json).toString());
    }

    /** The last answer the page got, or "" while it is for another call. */
    private static String answered(WebView web, String callbackId) {
        // String.valueOf turns a missing script into "null", which matches no id.
        String js = String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
        // The closing quote is part of the prefix, so the id "C1" does not match an answer for
        // "C10".
        return js.startsWith("cordova.callbackFromNative(\"" + callbackId + "\"") ? js : "";
    }

    /** Clicks the button with this text in the newest shown dialog that has one. */
    private void tap(String text) {
        // A dialog may appear only after background work, so the wait comes before the click.
        idleUntil(() -> button(text) != null);
        button(text).performClick();
    }

    private static View button(String text) {
        // Shown dialogs are scanned newest first, skipping any already dismissed, so an older
        // dialog with the same button text is not the one pressed.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            View v = d.isShowing() ? withText(d.getWindow().getDecorView(), text) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
