/*
 * Checks that an article read in LiteratureActivity can then be picked from
 * ChooseArticalActivity's recently-read list. The test opens the server's D005 document and drives
 * the reader through pause, stop and destroy. It then rebuilds the chooser until the list shows
 * that title. Clicking the row must finish the chooser with RESULT_OK and an ArticalRecentlyRead
 * extra, keyed by that class's simple name, whose ID is D005.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import net.drarorel.network.api.response.entities.ArticalRecentlyRead;
import net.drarorel.network.api.response.entities.Literature;
import net.drarorel.tCloud.LitReader;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static net.drarorel.tCloud.LitReader.laidOut;
import static net.drarorel.tCloud.LitReader.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ChooseArticalActivityTest extends ServerTest {

    @Test
    public void picksAnArticleReadRecently() {
        LitReader.login("M001");
        LitePal.initialize(RuntimeEnvironment.getApplication()); // as SplashActivity does at start
        Literature doc = new Gson().fromJson(server.state().find("literature", "documents", "documentID", "D005"), Literature.class);
        Intent read = new Intent(RuntimeEnvironment.getApplication(), LiteratureActivity.class)
                .putExtra("document", doc).putExtra("now_or_past", 1).putExtra("collection_id", "");
        ActivityController<LiteratureActivity> reading = Robolectric.buildActivity(LiteratureActivity.class, read).setup();
        // The reader is taken all the way to destroy, and the recent-read list is only checked
        // after that.
        reading.pause().stop().destroy();

        String title = doc.documentTitle;
        // The one-element array lets the lambda store the chooser it builds, because a lambda
        // cannot assign a local variable.
        ChooseArticalActivity[] choose = new ChooseArticalActivity[1];
        idleUntil(() -> {
            // A new chooser is built on every poll, so the test does not depend on one screen
            // refreshing its list.
            choose[0] = Robolectric.buildActivity(ChooseArticalActivity.class).setup().get();
            return texts(laidOut(choose[0].findViewById(R.id.rv_recently_read)), R.id.tv_artical_title).contains(title);
        });
        ((android.view.View) choose[0].findViewById(R.id.tv_artical_title).getParent().getParent()).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choose[0]).getResultCode());
        // The extra key is the simple class name, ArticalRecentlyRead, and the value is read back
        // as a Serializable.
        ArticalRecentlyRead picked = (ArticalRecentlyRead) shadowOf(choose[0]).getResultIntent()
                .getSerializableExtra(ArticalRecentlyRead.class.getSimpleName());
        assertEquals("D005", picked.getArticalID());
    }
}
