/*
 * Loads the meeting list, waits for a meeting to appear, clicks its row and checks that the detail
 * screen opens with the title it was given.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.View;

import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static net.drarorel.tCloud.view.activity.ScholarScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Academic meetings by subject tab, and a meeting's detail. */
public class ScienceMeetingActivityTest extends ServerTest {

    @Test
    public void subjectTabsListMeetingsThatOpenTheirDetail() {
        loginAs("13800138000");
        ScienceMeetingActivity meetings = Robolectric.buildActivity(ScienceMeetingActivity.class).setup().get();
        View root = meetings.getWindow().getDecorView();
        idleUntil(() -> text(root, "2027年人工智能国际会议") != null);
        ((View) text(root, "会议时间:2027/03/10 - 2027/03/12").getParent()).performClick();
        Intent open = shadowOf(meetings).getNextStartedActivity();
        // The list passes the meeting title under "title", and the detail screen shows it.
        assertEquals("2027年人工智能国际会议", open.getStringExtra("title"));
        ScienceMeetingDetailActivity detail = Robolectric.buildActivity(ScienceMeetingDetailActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, text(detail.getWindow().getDecorView(), "2027年人工智能国际会议").getVisibility());
    }
}
