/*
 * Checks how opening a push notification routes the user. Each check broadcasts the
 * notification-opened action with a JSON extra and reads the activity the app starts in response.
 * Type 1 must open the magazine's issue preview with the magazine's name. Type 2 with hasNewStar
 * true must open the responses screen with one new like.
 */
package net.drarorel.tCloud.update;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.view.activity.LiteraturePreviewActivity;
import net.drarorel.tCloud.view.activity.MomentResponseActivity;

import org.junit.Test;

import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AppUpdatePushReceiverTest extends ServerTest {

    /**
     * Sends the broadcast to this package only, using the package name as its category. It runs
     * the main looper so the receiver handles the broadcast, then returns the started intent. Each
     * call takes one started intent, so consecutive calls see only their own result.
     */
    private Intent opened(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(app.getPackageName()).addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aNewIssueNotificationOpensTheJournalAndAResponseOneTheResponses() {
        login(magazine("M001", "示例学报", "U1001", false));
        // The payload holds no magazine name. The expected name belongs to M001 in the logged-in
        // account.
        Intent issue = opened("{\"type\":\"1\",\"magazineId\":\"M001\",\"magazineDate\":\"2024年第04期\"}");
        assertEquals(LiteraturePreviewActivity.class.getName(), issue.getComponent().getClassName());
        assertEquals("示例学报", issue.getStringExtra("magazineName"));
        Intent responses = opened("{\"type\":\"2\",\"hasNewStar\":\"true\"}");
        assertEquals(MomentResponseActivity.class.getName(), responses.getComponent().getClassName());
        // The string "true" in hasNewStar must arrive as an int count of 1.
        assertEquals(1, responses.getIntExtra("new_like_count", 0));
    }
}
