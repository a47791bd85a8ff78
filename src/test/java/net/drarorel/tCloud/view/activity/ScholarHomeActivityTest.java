/*
 * Robolectric tests of ScholarHomeActivity opened for user "u3" with is_follow "0". One test taps
 * the action button twice and watches the follows list of user 10001 in server state. The other
 * ends the session and checks that the loading dialog opened at start-up closes again.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.view.widget.MyProgressDialog;

import net.drarorel.user.LoginUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static net.drarorel.tCloud.view.activity.ScholarScreens.text;
import static org.junit.Assert.assertTrue;

/** A scholar's home page: follow and unfollow, and its loading on an error answer. */
public class ScholarHomeActivityTest extends ServerTest {

    /**
     * Returns user 10001's follows array from server state as JSON text. The tests search it for
     * the quoted id "\"u3\"", so an id such as "u30" would not match.
     */
    private static String follows() {
        return server.state().find("scholar", "users", "userId", "10001").get("follows").toString();
    }

    @Test
    public void followThenUnfollowAScholar() {
        loginAs("13800138000");
        ScholarHomeActivity home = Robolectric.buildActivity(ScholarHomeActivity.class,
                new Intent().putExtra("userId", "u3").putExtra("is_follow", "0")).setup().get();
        View root = home.getWindow().getDecorView();
        // Before any click, the page must show both the unfollowed label and a follow count of 0.
        idleUntil(() -> ScholarScreens.exact(root, home.getString(R.string.unfollowed)) != null);
        idleUntil(() -> ScholarScreens.exact(root, "关注\n0") != null);
        home.findViewById(R.id.tv_action_scholar_home).performClick();
        idleUntil(() -> follows().contains("\"u3\""));
        // The second tap waits for the label to change to text_del_follow, so it acts on the
        // followed state rather than racing the first answer.
        idleUntil(() -> ScholarScreens.exact(root, home.getString(R.string.text_del_follow)) != null);
        home.findViewById(R.id.tv_action_scholar_home).performClick();
        idleUntil(() -> !follows().contains("\"u3\""));
    }

    @Test
    public void anErrorAnswerClosesTheLoading() {
        loginAs("13800138000");
        // The session has ended on the server, so the page's data is answered 401.
        LoginUser.getInstance().token = "token-ended";
        // The loading dialog is shared app-wide; one that an earlier screen left open would be reused.
        LoadingUtil.closeProgressDialog();
        // setup() opens the page, and the dialog it shows during start-up becomes the latest
        // dialog read next.
        Robolectric.buildActivity(ScholarHomeActivity.class,
                new Intent().putExtra("userId", "u3").putExtra("is_follow", "0")).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof MyProgressDialog);
        idleUntil(() -> !loading.isShowing());
    }
}
