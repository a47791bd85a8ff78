/*
 * Robolectric tests of the home screen's discover tab against the test server. The @Before method
 * opens HomeActivity and waits for a seeded moment, so every test starts with the feed loaded.
 * Each test acts on moment rows found by their text and then checks two things: the server's
 * "scholar" moments, read through moment(), and the screen. titleActions finds the title bar's
 * action icons in child order, and the badge check depends on that order.
 */
package net.drarorel.tCloud.view.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.view.activity.HomeActivity;
import net.drarorel.tCloud.view.activity.MomentResponseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static net.drarorel.tCloud.HomeUser.laidOut;
import static net.drarorel.tCloud.view.activity.ScholarScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The scholar-circle tab of the home screen: banner, recommended groups, moments, like, comment, delete, badge. */
@Config(qualifiers = "w360dp-h1600dp")
public class ScholarGroupFragmentTest extends ServerTest {
    private HomeActivity home;

    @Before
    public void openFeed() {
        loginAs("13800138000");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tapping the discover tab shows the scholar feed. The wait on seeded moment text makes
        // sure the first page has been answered.
        home.findViewById(R.id.id_tab_discover_img).performClick();
        idleUntil(() -> text(home.getWindow().getDecorView(), "今天完成了论文初稿，欢迎同行指正。") != null);
    }

    @Test
    public void feedShowsMomentsGroupsAndNewMessageBadge() {
        View root = home.getWindow().getDecorView();
        assertNotNull(text(root, "期刊编辑交流"));
        assertNotNull(text(root, "#机器学习前沿#"));
        // one unread comment and one unread like: the badge opens the responses with the like count
        idleUntil(() -> titleActions(root).size() == 2
                && shadowOf(titleActions(root).get(1).getDrawable()).getCreatedFromResId() == R.mipmap.icon_red_msg_box);
        // The icon at index 1 is the message box once it shows icon_red_msg_box. Its intent must
        // carry new_like_count 1, and the default of -1 makes a missing extra fail the check.
        titleActions(root).get(1).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MomentResponseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("new_like_count", -1));
    }

    @Test
    public void likeAndCommentAMoment() {
        View item = itemOf("今天完成了论文初稿，欢迎同行指正。");
        item.findViewById(R.id.iv_upvote).performClick();
        // The JSON text of m1's Likes array must contain "\"10001\"", the liking user's id.
        idleUntil(() -> moment("m1").getAsJsonArray("Likes").toString().contains("\"10001\""));

        itemOf("今天完成了论文初稿，欢迎同行指正。").findViewById(R.id.iv_comment).performClick();
        // Tapping the comment icon shows the input bar. After a send, the comment must reach the
        // server, appear as "name: text" in the feed, and the bar must be hidden.
        View bar = home.findViewById(R.id.ll_keyboard_input_container);
        assertEquals(View.VISIBLE, bar.getVisibility());
        ((EditText) bar.findViewById(R.id.et_keyboard_input)).setText("很有启发");
        bar.findViewById(R.id.btn_keyboard_input_send).performClick();
        idleUntil(() -> moment("m1").getAsJsonArray("commentTable").toString().contains("很有启发"));
        idleUntil(() -> text(home.getWindow().getDecorView(), "张作者: 很有启发") != null);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void deleteOwnMoment() {
        itemOf("分享一篇关于深度学习的综述。").findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation first. The latest dialog's positive button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_positive).performClick();
        // The server loses m2 first, then the row leaves the list.
        idleUntil(() -> moment("m2") == null);
        idleUntil(() -> text(home.getWindow().getDecorView(), "分享一篇关于深度学习的综述。") == null);
    }

    @Test
    public void blankCommentIsNotSent() {
        // The comment count is read before the blank send. The bar staying visible and the count
        // staying unchanged show that nothing was submitted.
        int comments = moment("m1").getAsJsonArray("commentTable").size();
        itemOf("今天完成了论文初稿，欢迎同行指正。").findViewById(R.id.iv_comment).performClick();
        View bar = home.findViewById(R.id.ll_keyboard_input_container);
        ((EditText) bar.findViewById(R.id.et_keyboard_input)).setText("   ");
        bar.findViewById(R.id.btn_keyboard_input_send).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(comments, moment("m1").getAsJsonArray("commentTable").size());
    }

    @Test
    public void pullToRefreshWorksAgainAfterAFailedPageLoad() {
        XRecyclerView list = home.findViewById(R.id.xrv_scholar);
        // The groups' answer, the last of the first load, also ends its refresh and closes its dialog.
        idleUntil(() -> text(home.getWindow().getDecorView(), "期刊编辑交流") != null);
        // The session ends on the server, then the user scrolls to the end for more moments.
        LoginUser.getInstance().token = "token-ended";
        // Scrolling past the last item, then reporting the idle scroll state on the laid-out list,
        // triggers a load of the next page with the ended token.
        list.scrollToPosition(list.getAdapter().getItemCount() + 1);
        laidOut(list).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The answer (401) ends the load, so a pull down refreshes the feed with its progress dialog.
        idleUntil(() -> {
            // refresh() is called on every poll, so it keeps being retried until one call shows
            // the progress dialog.
            list.refresh();
            return ShadowDialog.getLatestDialog().isShowing();
        });
        // Advances the main looper's clock by one second so that delayed tasks run before the
        // dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Returns the stored moment with that topicId, or null once it has been deleted.
     */
    private JsonObject moment(String id) {
        return server.state().find("scholar", "moments", "topicId", id);
    }

    /** The moment row (child of the list) that shows the text. */
    private View itemOf(String text) {
        // The text must be on screen. The walk climbs parents until it reaches the direct child of
        // xrv_scholar. A view outside the list would climb to the root, and the walk would then
        // fail with an exception.
        View view = text(home.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        View list = home.findViewById(R.id.xrv_scholar);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Climbs from the list to the nearest ancestor that contains base_titlebar, then gathers its
     * tagged action icons depth first. Index 0 is therefore the first icon in the layout.
     */
    static List<ImageView> titleActions(View root) {
        List<ImageView> out = new ArrayList<>();
        View page = root.findViewById(R.id.xrv_scholar);
        while (page.findViewById(R.id.base_titlebar) == null) {
            page = (View) page.getParent();
        }
        collect(page.findViewById(R.id.base_titlebar), out);
        return out;
    }

    private static void collect(View v, List<ImageView> out) {
        // A tagged ImageView is collected and the search does not go below it. Any other ViewGroup
        // is searched child by child.
        if (v instanceof ImageView && v.getTag() instanceof TitleBar.Action) {
            out.add((ImageView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

}
