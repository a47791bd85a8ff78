package net.drarorel.tCloud.view.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.view.activity.HomeActivity;
import net.drarorel.tCloud.view.activity.ManuscriptActivity;
import net.drarorel.tCloud.view.activity.SearchManuscriptActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import static net.drarorel.tCloud.HomeUser.laidOut;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ManuscriptFragmentTest extends ServerTest {

    @Test
    public void statusesShowCountsAndDotsClearAllDotsAndOpenAStatus() {
        login(magazine("M001", "示例学报", "U1001", false));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View list = home.findViewById(R.id.xrv_manuscript);
        // Both texts must be present before going on, so the rows are bound by the time the
        // pending row and its dot are read.
        idleUntil(() -> withText(laidOut(list), "(2)") != null && withText(list, "已录用稿件") != null);
        // The label's parent is the row that holds the red dot and takes the click.
        View pending = (View) withText(list, "待审稿件").getParent();
        assertEquals(View.VISIBLE, pending.findViewById(R.id.tv_red_dot_notation).getVisibility());

        // title-bar subtitle arrow, then "clear all red dots"
        TitleBar bar = home.findViewById(R.id.base_titlebar);
        ((ViewGroup) bar.getCenterText().getParent()).getChildAt(1).performClick();
        // The arrow's popup is read from the application shadow as the latest popup window;
        // clicking its content view is the clear-all action.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().performClick();
        idleUntil(() -> server.state().list("manuscript", "notices").size() == 0);

        // Without this drain, the read after the click would return an intent queued earlier
        // instead of the one the click started.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what the other tabs started while loading
        }
        pending.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ManuscriptActivity.class.getName(), open.getComponent().getClassName());
        ManuscriptActivity status = Robolectric.buildActivity(ManuscriptActivity.class, open).setup().get();
        View papers = status.findViewById(R.id.xrecyclerview);
        idleUntil(() -> withText(laidOut(papers), "城市水资源管理的若干问题") != null);
        assertTrue(withText(papers, "古籍数字化的方法与实践") == null);

        home.findViewById(R.id.edt_manuscrip_search).performClick();
        assertEquals(SearchManuscriptActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
