/*
 * Robolectric tests of the moment response screens, all for the account logged in before each
 * test. The received-comments screen's like count drives its red dot. Screens started by a tap are
 * built from the captured intent, the moment detail and likers screens are opened by id directly,
 * and the new comment is checked in the server's scholar moments state.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static net.drarorel.tCloud.view.activity.ScholarScreens.count;
import static net.drarorel.tCloud.view.activity.ScholarScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Comments and likes received, a moment's detail with its comments, and its likers. */
public class MomentResponseActivityTest extends ServerTest {

    @Before
    public void login() {
        loginAs("13800138000");
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void receivedCommentsThenLikesThenTheMomentAndItsLikers() {
        MomentResponseActivity responses = Robolectric.buildActivity(MomentResponseActivity.class,
                new Intent().putExtra("new_like_count", 1)).setup().get();
        View root = responses.getWindow().getDecorView();
        // The received comments load asynchronously; the screen is ready once the seeded comment
        // text appears.
        idleUntil(() -> text(root, "写得很好") != null);
        assertEquals(View.VISIBLE, responses.findViewById(R.id.view_red_dot_flag).getVisibility());

        responses.findViewById(R.id.ll_like_received).performClick();
        Intent likes = shadowOf(responses).getNextStartedActivity();
        // The likes screen is built from the intent that the row click started.
        LikesReceivedActivity received = Robolectric.buildActivity(LikesReceivedActivity.class, likes).setup().get();
        idleUntil(() -> text(received.getWindow().getDecorView(), "赵强") != null);

        // the moment liked: its detail lists its comment, and a new comment reaches the server
        MomentCommentsActivity detail = Robolectric.buildActivity(MomentCommentsActivity.class,
                new Intent().putExtra("topic_id", "m1")).setup().get();
        idleUntil(() -> text(detail.getWindow().getDecorView(), "恭喜！") != null);
        ((EditText) detail.findViewById(R.id.et_keyboard_input)).setText("同喜");
        detail.findViewById(R.id.btn_keyboard_input_send).performClick();
        // The moment record m1 is searched as JSON text, so the check passes once the new comment
        // appears anywhere in it.
        idleUntil(() -> server.state().find("scholar", "moments", "topicId", "m1").toString().contains("同喜"));

        LikeListActivity likers = Robolectric.buildActivity(LikeListActivity.class,
                new Intent().putExtra("MOMEND_ID", "m1")).setup().get();
        idleUntil(() -> count(likers.getWindow().getDecorView(), "王芳") > 0);
        // After waiting for at least one match, exactly one shows that the liker's row is not
        // listed twice.
        assertEquals(1, count(likers.getWindow().getDecorView(), "王芳"));
    }
}
