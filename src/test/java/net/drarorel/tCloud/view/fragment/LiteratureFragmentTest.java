/*
 * Tests the literature tab of the home screen against the test server. It shows an issue's
 * documents with tags, loads a further page when scrolled, filters by year and month, and shares
 * the filtered list as a moment. A net-first magazine and the magazine of the seeded account are
 * covered too. Tests log in to a magazine, open the tab and count the document titles laid out in
 * the list. The choose helper drives the filter drop-downs, and a recursive click finds title-bar
 * icons by their picture. The home activity is kept in a field so the helpers and tests reach the
 * same fragment.
 */
package net.drarorel.tCloud.view.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.drarorel.tCloud.LitReader;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.view.activity.HomeActivity;
import net.drarorel.tCloud.view.widget.ShareboardPopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static net.drarorel.tCloud.LitReader.laidOut;
import static net.drarorel.tCloud.LitReader.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiteratureFragmentTest extends ServerTest {

    private HomeActivity home;

    /**
     * Logs in to the given magazine, opens the home screen and switches to the literature tab. It
     * returns that fragment's view, which tests then poll until the server's documents arrive.
     */
    private View openLiteratureTab(String magazineId) {
        LitReader.login(magazineId);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.id_tab_literature_img).performClick();
        return home.mLiteratureFragment.getView();
    }

    /**
     * The list is laid out before counting, so titles of rows not yet bound are not missed; the
     * count is the number of title views found.
     */
    private static int rows(View page) {
        return texts(laidOut(page.findViewById(R.id.xrv_literature)), R.id.tv_document_title).size();
    }

    /** Picks an option of a filter tab from the drop-down the tab opens. */
    private void choose(View page, int tab, String option) {
        page.findViewById(tab).performClick();
        // The tab's drop-down appears asynchronously, so the wait needs both a popup and for it to
        // be showing.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView options = laidOut(popup.getContentView().findViewById(R.id.category_recyclerview));
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            // Rows are matched on their text1 text equal to the option, and every matching row is
            // clicked, not just the first.
            if (texts(row, R.id.text1).contains(option)) {
                row.performClick();
            }
        }
    }

    @Test
    public void browseIssueWithTagsPagingFiltersAndShare() throws java.io.IOException {
        View page = openLiteratureTab("M001");
        // The first page of the issue shows 10 documents.
        idleUntil(() -> rows(page) == 10);
        TagFlowLayout tags = page.findViewById(R.id.ly_tagflow);
        assertEquals(Arrays.asList("核心期刊", "独家"), texts(tags, View.NO_ID));

        XRecyclerView list = page.findViewById(R.id.xrv_literature);
        // Scrolling to position 11 and reporting the idle state makes the list load its next page.
        // That page adds 2 rows, making 12 in all, and a toast says no more documents exist.
        list.scrollToPosition(11);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idleUntil(() -> rows(page) == 12);
        assertEquals("已无更多文献", ShadowToast.getTextOfLatestToast());

        choose(page, R.id.ll_tab_year, "2024");
        choose(page, R.id.ll_tab_month, "02");
        // With year 2024 and month 02 chosen, the list holds 2 documents.
        idleUntil(() -> rows(page) == 2);
        assertTrue(texts(page, R.id.tv_document_title).contains("学术出版中的数据共享实践"));

        // The share icon is found by the picture it was created from, since it is searched for
        // inside the title bar.
        click(page.findViewById(R.id.base_titlebar), R.mipmap.literature_share);
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board instanceof ShareboardPopupWindow && board.isShowing());
        board.getContentView().findViewById(R.id.share_tcloud_view).performClick();
        Intent moment = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("forwardPaper", moment.getAction());
        assertTrue(moment.getStringExtra("SHARED_DOC_URL"),
                moment.getStringExtra("SHARED_DOC_URL").contains("DocumentList.aspx?magazineId=M001&magazineName="));
        // The shared list address carries the filter chosen above, so the moment links to the
        // filtered issue.
        assertTrue(moment.getStringExtra("SHARED_DOC_URL").contains("&year=2024&month=02&"));
        // Fetching that address shows it lists the filtered document and leaves out one from
        // outside the filter.
        String shared = LitReader.page(moment.getStringExtra("SHARED_DOC_URL"));
        assertTrue(shared, shared.contains("期刊影响因子的局限") && !shared.contains("科技期刊的融合出版"));
    }

    /** The seeded account's magazine as its login answer gives it: the tab opens on that magazine's latest issue. */
    @Test
    public void seededAccountSeesItsLatestIssue() {
        loginAs("13800138000");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.id_tab_literature_img).performClick();
        View page = home.mLiteratureFragment.getView();
        // The seeded account's login gives it a magazine, so its tab fills with 10 documents just
        // as after LitReader.login.
        idleUntil(() -> rows(page) == 10);
    }

    @Test
    public void netFirstMagazineShowsNetFirstDocumentsWithBadge() {
        View page = openLiteratureTab("M002");
        idleUntil(() -> rows(page) == 1);
        // A net-first magazine shows the "网络首发" tag. The year field reads "网络首发" in place of a
        // year, and exactly one document carries the net-first badge.
        assertEquals(Arrays.asList("网络首发", "获奖"), texts(page.findViewById(R.id.ly_tagflow), View.NO_ID));
        assertEquals("网络首发", ((TextView) page.findViewById(R.id.tv_year)).getText().toString());
        assertEquals(Arrays.asList("网络首发"), texts(page, R.id.tv_first_version));
    }

    /** Clicks the title-bar icon showing that picture. */
    private static void click(View v, int picture) {
        // Walks the view tree depth-first and clicks every ImageView whose drawable was created
        // from the given resource id; other views are skipped unless they are groups to descend
        // into.
        if (v instanceof ImageView && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == picture) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                click(((ViewGroup) v).getChildAt(i), picture);
            }
        }
    }
}
