/*
 * Follows the certificate path from the home screen. A bound author opens HomeActivity and waits
 * for the certificate entry to show. The test opens EmploymentActivity from that entry, finds a
 * paper's row, and checks that tapping its pdf control launches DocViewerActivity with the
 * certificate URL.
 */
package net.drarorel.tCloud.feature.ui.employment;

import android.content.Intent;
import android.view.View;

import com.drarivel.lib.doc.DocViewerActivity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.view.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static net.drarorel.tCloud.HomeUser.laidOut;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class EmploymentActivityTest extends ServerTest {

    @Test
    public void theAuthorsCertificatesAreListedFromTheManuscriptTabAndOneOpensInTheDocumentViewer() {
        login(magazine("M001", "示例学报", "U1001", false));
        // the author's certificate entry on the manuscript tab shows once GetCertificates.ashx answers
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View entry = home.findViewById(R.id.ll_employment);
        idleUntil(() -> entry.getVisibility() == View.VISIBLE);
        // Empties the queue of started intents, so the next one read is the one caused by the
        // click below.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what the other tabs started while loading
        }
        entry.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(EmploymentActivity.class.getName(), intent.getComponent().getClassName());
        EmploymentActivity screen = Robolectric.buildActivity(EmploymentActivity.class, intent).setup().get();
        // Laid out once with no idleUntil, so the assertion below relies on the rows being present
        // right after setup.
        View list = laidOut(screen.findViewById(R.id.recyclerview));
        View title = withText(list, "古籍数字化的方法与实践");
        assertNotNull(title);
        ((View) title.getParent().getParent()).findViewById(R.id.pdf).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(DocViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The MD path segment matches the magazine URL that HomeUser.magazine sets.
        assertEquals("https://mob.example/MD/cert/2024-0003.pdf", viewer.getStringExtra(DocViewerActivity.EXTRA_URL));
    }
}
