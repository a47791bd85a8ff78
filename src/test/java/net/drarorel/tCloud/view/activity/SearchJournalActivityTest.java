/*
 * Checks that a journal search lists only names containing the query.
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

public class SearchJournalActivityTest extends ServerTest {

    @Test
    public void searchesJournalsByName() {
        login(magazine("M001", "示例学报", "U1001", false));
        SearchJournalActivity page = Robolectric.buildActivity(SearchJournalActivity.class).setup().get();
        ((SearchView) page.findViewById(R.id.sv_ac_search_journal)).setQuery("医学", true);
        RecyclerView list = page.findViewById(R.id.xrv_ac_search_journal);
        idleUntil(() -> withText(laidOut(list), "示例医学") != null);
        // The list was laid out by the wait above, so no further layout is needed before checking
        // that the non-matching journal is absent.
        assertTrue(withText(list, "示例学报") == null);
    }
}
