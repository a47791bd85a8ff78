/*
 * Checks that a discussion's video cover opens the video player with the right address, and that
 * the player starts on it. The other tests check that the notification centre's system row opens
 * the message centre, and that a scholar-circle web page loads the address it is given. The video
 * test finds the discussion row by its text, climbs to the row holding the cover and clicks it. It
 * then builds the player from the started intent.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.gson.Gson;

import net.drarorel.network.api.response.entities.TopicGroupEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static net.drarorel.tCloud.view.activity.ScholarScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A discussion's video, the notification centre, and a scholar-circle web page. */
public class VideoDisplayActivityTest extends ServerTest {

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void playTheVideoOfADiscussion() {
        loginAs("13800138000");
        TopicGroupEntity g1 = new Gson().fromJson("{\"topicId\":\"g1\",\"userId\":\"u2\",\"topicTitle\":\"机器学习前沿\"}", TopicGroupEntity.class);
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("TOPIC_JOINED", true).putExtra("TOPIC_GROUP_ENTITY", g1)).setup().get();
        idleUntil(() -> text(detail.getWindow().getDecorView(), "会议现场视频") != null);
        android.view.View row = text(detail.getWindow().getDecorView(), "会议现场视频");
        // The text view sits somewhere inside the discussion row; walking up its parents reaches
        // the first ancestor that contains the video cover, which is taken as the row.
        while (row.findViewById(R.id.fl_video_cover_container) == null) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.fl_video_cover_container).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        // The cover click starts the player with the video's address as the intent data.
        assertEquals(Uri.parse("http://video.example/d3/talk.mp4"), play.getData());

        VideoDisplayActivity video = Robolectric.buildActivity(VideoDisplayActivity.class, play).setup().get();
        SimpleExoPlayerView view = video.findViewById(R.id.epv_video);
        // The player must be set to play at once, on a source whose Uri is the intent's data.
        assertTrue(view.getPlayer().getPlayWhenReady());
        assertEquals(play.getData(), ((ExtractorMediaSource) view.getPlayer().getMediaSource()).getUri());
    }

    @Test
    public void notificationRowsOpenTheMessageCentre() {
        NotificationCenterActivity centre = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        // The row is found by the system-notification label and clicked.
        text(centre.getWindow().getDecorView(), centre.getString(R.string.text_system_notify)).performClick();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerWebPageLoadsItsAddress() {
        // web_url is the address to load; web_type is given as 0.
        WebScholarGroupActivity web = Robolectric.buildActivity(WebScholarGroupActivity.class,
                new Intent().putExtra("web_url", "http://www.example/news/1.html").putExtra("web_type", 0)).setup().get();
        WebView view = web.findViewById(R.id.progress_webview);
        assertEquals("http://www.example/news/1.html", shadowOf(view).getLastLoadedUrl());
    }
}
