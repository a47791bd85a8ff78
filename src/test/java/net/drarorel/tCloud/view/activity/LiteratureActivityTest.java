package net.drarorel.tCloud.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;

import net.drarorel.network.api.response.entities.Literature;
import net.drarorel.tCloud.LitReader;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LiteratureActivityTest extends ServerTest {

    private static boolean has(String list, String field, String value) {
        return server.state().find("literature", list, field, value) != null;
    }

    /** Types into the comment sheet and sends it. */
    private static void send(String text) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comment_edittext)).setText(text);
        sheet.findViewById(R.id.comment_title_bar_rightBt).performClick();
    }

    @Test
    public void collectUncollectCommentAndReply() throws Exception {
        LitReader.login("M001");
        Literature doc = new Gson().fromJson(server.state().find("literature", "documents", "documentID", "D003"), Literature.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiteratureActivity.class)
                .putExtra("document", doc).putExtra("now_or_past", 1).putExtra("collection_id", "")
                .putExtra("is_html", true).putExtra("magazineName", "示例学报");
        LiteratureActivity page = Robolectric.buildActivity(LiteratureActivity.class, intent).setup().get();
        ImageView favorite = page.findViewById(R.id.literature_favorites);

        favorite.performClick();
        idleUntil(() -> shadowOf(favorite.getDrawable()).getCreatedFromResId() == R.mipmap.literature_collected);
        assertEquals("D003", server.state().find("literature", "favorites", "paperID", "D003").get("paperID").getAsString());
        favorite.performClick();
        idleUntil(() -> shadowOf(favorite.getDrawable()).getCreatedFromResId() == R.mipmap.literature_collect);
        assertEquals(false, has("favorites", "paperID", "D003"));

        page.findViewById(R.id.literature_comment).performClick();
        send("综述写得很清楚");
        idleUntil(() -> has("comments", "comment", "综述写得很清楚"));
        idleUntil(() -> "javascript:showComment('','null','测试用户','综述写得很清楚')".equals(shadowOf(page.web_content).getLastLoadedUrl()));

        Object bridge = shadowOf(page.web_content).getJavascriptInterface("native");
        Method reply = bridge.getClass().getMethod("reply", String.class, String.class);
        reply.invoke(bridge, "C9", "U2");
        send("同意");
        idleUntil(() -> has("replies", "toUid", "U2"));
    }

    @Test
    public void replyOnAnArticleLinkOfADiscussionIsSent() throws Exception {
        LitReader.login("M001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiteratureReadActivity.class)
                .putExtra("url", "http://articles.example/TYApp/paper/ArticleInfo.aspx?magazineID=M001&paperID=D004");
        LiteratureReadActivity page = Robolectric.buildActivity(LiteratureReadActivity.class, intent).setup().get();
        Object bridge = shadowOf(page.web_content).getJavascriptInterface("native");
        bridge.getClass().getMethod("reply", String.class, String.class).invoke(bridge, "C1", "U3");
        send("很有启发");
        idleUntil(() -> has("comments", "comment", "很有启发"));
        idleUntil(() -> "javascript:showComment('','U001','很有启发','null')".equals(shadowOf(page.web_content).getLastLoadedUrl()));
    }
}
