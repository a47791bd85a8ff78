/*
 * Covers the favorites pages against the literature favorites on the test server. A @Before step
 * resets that array to a copy taken on the first run, so the delete test cannot leave later tests
 * one favorite short. One test browses the manuscript and article tabs of CollectionNewActivity.
 * The other deletes the first favorite in CollectionActivity with a touch on its delete view, then
 * checks that record F001 is gone.
 */
package net.drarorel.tCloud.view.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.drarorel.tCloud.LitReader;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static net.drarorel.tCloud.LitReader.laidOut;
import static net.drarorel.tCloud.LitReader.texts;
import static org.junit.Assert.assertNull;

public class CollectionTest extends ServerTest {
    private static JsonArray seeded;

    /** Each test starts from the seeded favorites (the delete test removes one). */
    @Before
    public void seededFavorites() {
        // Locking the shared state object keeps the snapshot and the replacement from interleaving
        // with other code that locks the same object.
        synchronized (server.state()) {
            JsonObject literature = server.state().area("literature");
            if (seeded == null) {
                // The first-run deepCopy stops later edits to the live array from changing the
                // snapshot.
                seeded = literature.getAsJsonArray("favorites").deepCopy();
            }
            // A fresh deepCopy is installed each time, so a test's deletions never reach the
            // snapshot itself.
            literature.add("favorites", seeded.deepCopy());
        }
    }

    @Test
    public void browsesCollectedManuscriptsAndArticles() {
        LitReader.login("M001");
        CollectionNewActivity page = Robolectric.buildActivity(CollectionNewActivity.class).setup().get();
        idleUntil(() -> texts(laidOut(page.mViewPager), R.id.tv_collection_title).contains("基于深度学习的稿件分类方法"));
        // The tab at index 1 lists collected articles, and the title waited for next appears only
        // there.
        page.mTabLayout.getTabAt(1).select();
        idleUntil(() -> texts(laidOut(page.mViewPager), R.id.tv_collection_title).contains("同行评议的质量控制研究（2）"));
    }

    @Test
    public void deletesACollectedManuscriptWithItsDeleteButton() {
        LitReader.login("M001");
        CollectionActivity page = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_collection);
        idleUntil(() -> texts(laidOut(list), R.id.tv_collection_title).contains("基于深度学习的稿件分类方法"));
        // The tap point is the delete view's left and top plus 5 pixels each, with the row's top
        // added to y. For example, a row at top 0 and a view at top 10 give y = 15.
        View delete = list.getChildAt(0).findViewById(R.id.tv_delete);
        float x = delete.getLeft() + 5;
        float y = list.getChildAt(0).getTop() + delete.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at one point, 50 ms apart, reach the list as a single tap. The list's own
        // touch handling then decides which child receives it.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The list must end up empty, since F001 is the only manuscript favorite shown on this
        // page.
        idleUntil(() -> texts(laidOut(list), R.id.tv_collection_title).isEmpty());
        assertNull(server.state().find("literature", "favorites", "favorityID", "F001"));
    }
}
