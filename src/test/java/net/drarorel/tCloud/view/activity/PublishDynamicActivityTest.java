package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static net.drarorel.tCloud.view.activity.ScholarScreens.exact;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a moment, and forwarding an article as a moment. */
public class PublishDynamicActivityTest extends ServerTest {

    @Before
    public void login() {
        loginAs("13800138000");
    }

    @Test
    public void publishATextMoment() {
        PublishDynamicActivity screen = Robolectric.buildActivity(PublishDynamicActivity.class,
                PublishDynamicActivity.getCallIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) screen.findViewById(R.id.edit_create_topic_info)).setText("今天去开了学术会议");
        exact(screen.getWindow().getDecorView(), "发布").performClick();
        idleUntil(screen::isFinishing);
        JsonObject moment = server.state().list("scholar", "moments").get(0).getAsJsonObject();
        assertEquals("今天去开了学术会议", moment.get("topicContent").getAsString());
        assertEquals("dynamic", moment.get("topicType").getAsString());
        assertEquals("10001", moment.get("userId").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void emptyMomentIsRefused() {
        int before = server.state().list("scholar", "moments").size();
        PublishDynamicActivity screen = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_create_topic_info)).setText("  ");
        exact(screen.getWindow().getDecorView(), "发布").performClick();
        assertEquals(screen.getString(R.string.attention_dynamic_content_is_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.state().list("scholar", "moments").size());
    }

    @Test
    public void forwardAnArticleAsAMoment() {
        Intent share = new Intent("forwardPaper").putExtra("SHARED_TITLE", "深度学习综述|计算机学报")
                .putExtra("SHARED_TEXT", "摘要").putExtra("SHARED_IMAGE_URL", "http://img.example/p.png")
                .putExtra("SHARED_DOC_URL", "http://doc.example/p1");
        PublishMomentActivity screen = Robolectric.buildActivity(PublishMomentActivity.class, share).setup().get();
        ((EditText) screen.findViewById(R.id.edit_opinion_content)).setText("推荐阅读");
        exact(screen.getWindow().getDecorView(), "发布").performClick();
        idleUntil(screen::isFinishing);
        JsonObject moment = server.state().list("scholar", "moments").get(0).getAsJsonObject();
        assertEquals("forwardPaper", moment.get("topicType").getAsString());
        assertEquals("深度学习综述", moment.get("forwardTitle").getAsString());
        assertTrue(moment.get("topicContent").getAsString().contains("推荐阅读"));
    }
}
