/*
 * Exercises the article screens LiteratureActivity and LiteratureReadActivity against the test
 * server. Tests log in via LitReader and open a page with the extras the literature tab would
 * send, then collect, comment and reply, or open the full text. Comments and replies both go
 * through the same sheet dialog, which send fills in. A reply is first aimed by calling the page's
 * JavaScript bridge method reply with a comment id and a user id. Results are confirmed three
 * ways: the server's stored lists, the last URL the WebView loaded, and the page fetched again
 * through LitReader.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.drarorel.android.cajreader.PageRender;
import com.google.gson.Gson;

import net.drarorel.network.api.response.entities.Literature;
import net.drarorel.tCloud.LitReader;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiteratureActivityTest extends ServerTest {

    /**
     * True when the server's literature state has an entry in the named list whose field equals
     * value.
     */
    private static boolean has(String list, String field, String value) {
        return server.state().find("literature", list, field, value) != null;
    }

    /** Types into the comment sheet and sends it. */
    private static void send(String text) {
        // The sheet opens after the click has been processed, so the wait requires a dialog that
        // is actually showing, not merely the last one created.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comment_edittext)).setText(text);
        sheet.findViewById(R.id.comment_title_bar_rightBt).performClick();
    }

    /** The article's page, opened from an issue's table of contents as the literature tab opens it. */
    private static LiteratureActivity open(String documentId) {
        // The Literature extra is rebuilt from the server's own seeded document, so the page sees
        // the same fields the server holds. is_html is true only when the document's html field is
        // exactly "1".
        Literature doc = new Gson().fromJson(server.state().find("literature", "documents", "documentID", documentId), Literature.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiteratureActivity.class)
                .putExtra("document", doc).putExtra("now_or_past", 1).putExtra("collection_id", "")
                .putExtra("is_html", "1".equals(doc.html)).putExtra("magazineName", "示例学报");
        return Robolectric.buildActivity(LiteratureActivity.class, intent).setup().get();
    }

    @Test
    public void collectUncollectCommentAndReply() throws Exception {
        LitReader.login("M001");
        LiteratureActivity page = open("D003");
        // The URL is kept before any action so that the same page can be fetched again at the end
        // to see the new comment and reply.
        String address = shadowOf(page.web_content).getLastLoadedUrl();
        ImageView favorite = page.findViewById(R.id.literature_favorites);

        favorite.performClick();
        // The icon is compared by the resource it was created from. Waiting on that swap orders
        // the server check after the collect has completed.
        idleUntil(() -> shadowOf(favorite.getDrawable()).getCreatedFromResId() == R.mipmap.literature_collected);
        assertEquals("D003", server.state().find("literature", "favorites", "paperID", "D003").get("paperID").getAsString());
        favorite.performClick();
        idleUntil(() -> shadowOf(favorite.getDrawable()).getCreatedFromResId() == R.mipmap.literature_collect);
        // Clicking a second time uncollects, and the entry must be gone from the favorites list
        // altogether.
        assertEquals(false, has("favorites", "paperID", "D003"));

        page.findViewById(R.id.literature_comment).performClick();
        send("综述写得很清楚");
        idleUntil(() -> has("comments", "comment", "综述写得很清楚"));
        // After posting, the page shows the new comment by loading a showComment javascript URL.
        // The exact string pins all four of its arguments.
        idleUntil(() -> "javascript:showComment('','null','测试用户','综述写得很清楚')".equals(shadowOf(page.web_content).getLastLoadedUrl()));

        // reply is invoked by reflection on whatever object the page registered under the name
        // native.
        Object bridge = shadowOf(page.web_content).getJavascriptInterface("native");
        Method reply = bridge.getClass().getMethod("reply", String.class, String.class);
        // The reply is aimed at the stored comment's commentId and at user U2, which the server
        // then records as toUid.
        reply.invoke(bridge, server.state().find("literature", "comments", "comment", "综述写得很清楚").get("commentId").getAsString(), "U2");
        send("同意");
        idleUntil(() -> has("replies", "toUid", "U2"));
        // the article's page, loaded again, shows the comment with its reply
        String shown = LitReader.page(address);
        // (?s) lets .* cross line breaks, and the order in the pattern requires the reply text to
        // appear after the comment text.
        assertTrue(shown, shown.matches("(?s).*综述写得很清楚.*同意.*"));
    }

    @Test
    public void fullTextOfAnArticleWithoutHtmlOpensInTheReader() {
        LitReader.login("M001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        LiteratureActivity page = open("D002");
        page.findViewById(R.id.literature_read_all).performClick();
        // The full text is started for a result, so the wait peeks at the for-result queue without
        // removing the entry read below.
        idleUntil(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        // The reader is built from the exact Intent the page sent, so the page count checks the
        // document the page asked it to open.
        ActivityController<PageRender> reader = Robolectric.buildActivity(PageRender.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup();
        // the seeded document of D002 has three pages
        assertEquals(3, reader.get().mPageCount);
        // The article page is expected to finish itself once the reader has been launched.
        assertTrue(page.isFinishing());
        reader.destroy();
    }

    @Test
    public void replyOnAnArticleLinkOfADiscussionIsSent() throws Exception {
        LitReader.login("M001");
        // This screen takes only a URL extra. The magazine and article are named by its query
        // parameters.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiteratureReadActivity.class)
                .putExtra("url", "http://articles.example/TYApp/paper/ArticleInfo.aspx?magazineID=M001&paperID=D004");
        LiteratureReadActivity page = Robolectric.buildActivity(LiteratureReadActivity.class, intent).setup().get();
        Object bridge = shadowOf(page.web_content).getJavascriptInterface("native");
        bridge.getClass().getMethod("reply", String.class, String.class).invoke(bridge, "C1", "U3");
        send("很有启发");
        idleUntil(() -> has("comments", "comment", "很有启发"));
        // Here the showComment arguments differ from the article page's call: the comment text is
        // in the third place and the last is the string null.
        idleUntil(() -> "javascript:showComment('','U001','很有启发','null')".equals(shadowOf(page.web_content).getLastLoadedUrl()));
    }
}
