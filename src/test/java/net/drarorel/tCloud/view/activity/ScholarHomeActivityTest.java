/*
 * Checks following and unfollowing from a scholar's home page. The screen opens on u3 with
 * is_follow "0", the same action view is clicked twice, and the stored follow list of user 10001
 * is polled after each click.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.View;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static net.drarorel.tCloud.view.activity.ScholarScreens.text;

/** A scholar's home page: follow and unfollow. */
public class ScholarHomeActivityTest extends ServerTest {

    /**
     * The follow list is turned into JSON text, so a match on the quoted id "u3" cannot be fooled
     * by a longer id such as u30.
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
        idleUntil(() -> ScholarScreens.exact(root, home.getString(R.string.unfollowed)) != null);
        // The follower count is shown as a label and a number on two lines in one TextView, here
        // starting at zero.
        idleUntil(() -> ScholarScreens.exact(root, "关注\n0") != null);
        home.findViewById(R.id.tv_action_scholar_home).performClick();
        idleUntil(() -> follows().contains("\"u3\""));
        // The label must switch to the unfollow wording, so the second click on the same view
        // removes the follow.
        idleUntil(() -> ScholarScreens.exact(root, home.getString(R.string.text_del_follow)) != null);
        home.findViewById(R.id.tv_action_scholar_home).performClick();
        idleUntil(() -> !follows().contains("\"u3\""));
    }
}
