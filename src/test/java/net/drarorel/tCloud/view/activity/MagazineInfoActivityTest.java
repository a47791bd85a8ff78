/*
 * Robolectric test that opens a journal's introduction page for a logged-in journal user and waits
 * for the asynchronously loaded ISSN and tag list.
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

public class MagazineInfoActivityTest extends ServerTest {

    @Test
    public void showsAJournalsIntroduction() {
        login(magazine("M001", "示例学报", "U1001", false));
        // A second, separate Magazine instance is built for the intent extra; the login call keeps
        // its own.
        Magazine m = magazine("M001", "示例学报", "U1001", false);
        MagazineInfoActivity page = Robolectric.buildActivity(MagazineInfoActivity.class,
                new Intent().putExtra("magazine", (android.os.Parcelable) m)).setup().get();
        TextView issn = page.findViewById(R.id.tv_issn_code);
        // The ISSN label fills in only after the server answers, so the test polls until the full
        // ISSN text is shown.
        idleUntil(() -> "ISSN：1000-0001".contentEquals(issn.getText()));
        assertNotNull(withText(page.findViewById(R.id.ly_tagflow), "核心期刊"));
    }
}
