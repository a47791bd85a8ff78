/*
 * Robolectric test of the recommended-journals list. It follows one journal, waits until the
 * server's state records the follow and the row shows the followed label, then taps the row and
 * checks that the preview screen is started for that journal.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static net.drarorel.tCloud.HomeUser.laidOut;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MagazineRecommendedActivityTest extends ServerTest {

    @Test
    public void followsARecommendedJournalAndPreviewsIt() {
        login(magazine("M001", "示例学报", "U1001", false));
        MagazineRecommendedActivity page = Robolectric.buildActivity(MagazineRecommendedActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.xrv_fm_literature);
        // Rows load asynchronously; the journal is found by its displayed name inside the laid-out
        // list.
        idleUntil(() -> withText(laidOut(list), "示例工程") != null);
        // The row is the parent of the name's text view; both the follow button and the row's own
        // click handler are reached through it.
        View row = (View) withText(list, "示例工程").getParent();
        row.findViewById(R.id.tv_item_magazine_action_follow).performClick();
        // Records in the server's home follows area are matched on magazineId, so this waits until
        // the follow request for M003 has been stored.
        idleUntil(() -> server.state().find("home", "follows", "magazineId", "M003") != null);
        // The row is looked up again after relayout because the follow refreshes the list, which
        // can re-bind or replace the earlier row view.
        idleUntil(() -> "已关注".contentEquals(((TextView) ((View) withText(laidOut(list), "示例工程").getParent())
                .findViewById(R.id.tv_item_magazine_action_follow)).getText()));
        ((View) withText(list, "示例工程").getParent()).performClick();
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(LiteraturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Tapping the row passes the journal's id M003 to LiteraturePreviewActivity in the
        // magazineId extra.
        assertEquals("M003", preview.getStringExtra("magazineId"));
    }
}
