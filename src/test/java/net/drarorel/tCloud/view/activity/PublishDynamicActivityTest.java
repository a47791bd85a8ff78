/*
 * Exercises the moment and group-post screens against the fake server. Each case fills a screen,
 * presses its publish control, waits for the screen to finish, then reads the stored record back
 * from server state under the scholar section. Picture cases hand the picker results in through
 * the shadow activity. The voice case registers recording metadata with Robolectric's retriever
 * shadow so the screen can work out a duration. The @Before login gives every case the same
 * account, which the stored records are expected to name as user 10001.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import net.drarorel.network.api.response.entities.TopicGroupEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import static net.drarorel.tCloud.view.activity.ScholarScreens.exact;
import static net.drarorel.tCloud.AccountSteps.click;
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
        // getCallIntent supplies the launch intent here, while the other cases build the screen
        // with a default intent, so both entry paths are covered.
        PublishDynamicActivity screen = Robolectric.buildActivity(PublishDynamicActivity.class,
                PublishDynamicActivity.getCallIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) screen.findViewById(R.id.edit_create_topic_info)).setText("今天去开了学术会议");
        exact(screen.getWindow().getDecorView(), "发布").performClick();
        // Publishing is asynchronous; the screen finishing is the signal that the server call has
        // returned.
        idleUntil(screen::isFinishing);
        // The first stored moment is read as the one just published.
        JsonObject moment = server.state().list("scholar", "moments").get(0).getAsJsonObject();
        assertEquals("今天去开了学术会议", moment.get("topicContent").getAsString());
        assertEquals("dynamic", moment.get("topicType").getAsString());
        assertEquals("10001", moment.get("userId").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void emptyMomentIsRefused() {
        // The count is taken first because the list may already hold moments, so the check
        // compares sizes rather than expecting an empty list.
        int before = server.state().list("scholar", "moments").size();
        PublishDynamicActivity screen = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_create_topic_info)).setText("  ");
        exact(screen.getWindow().getDecorView(), "发布").performClick();
        // The refusal is checked without idling, so the toast has to appear synchronously on the
        // click.
        assertEquals(screen.getString(R.string.attention_dynamic_content_is_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.state().list("scholar", "moments").size());
    }

    @Test
    public void forwardAnArticleAsAMoment() {
        // The title carries a journal after a bar; the stored forwardTitle keeps only the part
        // before it, so this title becomes the article name alone.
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
        // The stored content only has to contain the typed opinion, which leaves room for other
        // text the screen adds around it.
        assertTrue(moment.get("topicContent").getAsString().contains("推荐阅读"));
    }

    @Test
    public void publishAMomentWithPictures() throws Exception {
        // Picking and taking pictures sit behind runtime permissions, so they are granted up
        // front; otherwise the grid click could ask for permissions instead of opening the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The data URI repeats the first clip item, and the publish must store exactly two photos,
        // so the screen has to take the clip items without adding the data URI again.
        Intent picked = new Intent().setData(picture("a"));
        picked.setClipData(ClipData.newRawUri("", picture("a")));
        picked.getClipData().addItem(new ClipData.Item(picture("b")));
        PublishDynamicActivity screen = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rv_create_dynamic);
        // With no pictures the grid holds a single cell, and clicking it starts the content picker
        // for a result.
        click(grid.getChildAt(0));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker's result is delivered by hand, since no real picker runs.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked);
        // Two picked pictures plus one further cell give three children, and the wait covers the
        // asynchronous grid refresh.
        idleUntil(() -> grid.getChildCount() == 3);

        // The second picture cell is clicked, so the viewer must open on page 1 of 2.
        click(grid.getChildAt(1).findViewById(R.id.iv_item_dynamic_publish_content));
        // The started viewer intent is turned into a real screen to check what it received.
        PicDisplayActivity pics = Robolectric.buildActivity(PicDisplayActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ViewPager pager = pics.findViewById(R.id.vp_dis_pic);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        ((EditText) screen.findViewById(R.id.edit_create_topic_info)).setText("会议合影");
        exact(screen.getWindow().getDecorView(), "发布").performClick();
        idleUntil(screen::isFinishing);
        JsonObject moment = server.state().list("scholar", "moments").get(0).getAsJsonObject();
        assertEquals("会议合影", moment.get("topicContent").getAsString());
        assertEquals(2, moment.getAsJsonArray("topicPhoto").size());
        // Photos keep the picking order, a before b; the endsWith checks rely on the names
        // picture() gives its files.
        assertTrue(moment.getAsJsonArray("topicPhoto").get(0).getAsString().endsWith("a.png"));
        assertTrue(moment.getAsJsonArray("topicPhoto").get(1).getAsString().endsWith("b.png"));
    }

    @Test
    public void viewingTheOnlyPictureKeepsItInTheMoment() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PublishDynamicActivity screen = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rv_create_dynamic);
        click(grid.getChildAt(0));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Only setData is used here, so the screen must also accept a single picked URI without
        // clip data.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture("c")));
        // One picture plus one further cell gives two children.
        idleUntil(() -> grid.getChildCount() == 2);

        click(grid.getChildAt(0).findViewById(R.id.iv_item_dynamic_publish_content));
        // Only the launch of the viewer is checked; the viewer is never built, and the picture
        // must still be stored once on publishing.
        assertEquals(PicDisplayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ((EditText) screen.findViewById(R.id.edit_create_topic_info)).setText("报告现场");
        exact(screen.getWindow().getDecorView(), "发布").performClick();
        idleUntil(screen::isFinishing);
        JsonObject moment = server.state().list("scholar", "moments").get(0).getAsJsonObject();
        assertEquals(1, moment.getAsJsonArray("topicPhoto").size());
    }

    /**
     * Writes a few bytes to name.png in the cache directory and returns its file URI, so the
     * stored photo paths end with that name.
     */
    private static Uri picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return Uri.fromFile(f);
    }

    @Test
    public void publishAVoicePostToAGroup() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The duration is registered for the recording path the screen is expected to use; 12500
        // ms must be stored as "12", so whole seconds are kept and the half second is dropped, not
        // rounded up.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(Environment.getExternalStorageDirectory() + "/myrecording.mp3")), MediaMetadataRetriever.METADATA_KEY_DURATION, "12500");
        // The group is built from JSON, as the server would send it, and passed under topic_group;
        // its topicId g4 must reach the stored post.
        TopicGroupEntity group = new com.google.gson.Gson().fromJson("{\"topicId\":\"g4\",\"topicTitle\":\"我的课题组\"}", TopicGroupEntity.class);
        AudioRecordingActivity screen = Robolectric.buildActivity(AudioRecordingActivity.class,
                new Intent().putExtra("topic_group", group)).setup().get();
        // The record icon is clicked twice before sending, and the recording is expected under the
        // external-storage path registered above.
        screen.findViewById(R.id.iv_record_process_icon).performClick();
        screen.findViewById(R.id.iv_record_process_icon).performClick();
        screen.findViewById(R.id.tv_confirmsend).performClick();
        idleUntil(screen::isFinishing);
        JsonObject voice = server.state().list("scholar", "discussions").get(0).getAsJsonObject();
        assertEquals("g4", voice.get("topicId").getAsString());
        // Voice posts are stored with discussFileType "3" and one file, the recording itself.
        assertEquals("3", voice.get("discussFileType").getAsString());
        assertEquals("12", voice.get("discussFileTime").getAsString());
        assertEquals(1, voice.getAsJsonArray("discussFile").size());
        assertTrue(voice.getAsJsonArray("discussFile").get(0).getAsString().endsWith("myrecording.mp3"));
    }
}
