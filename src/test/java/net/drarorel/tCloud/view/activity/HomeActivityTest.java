/*
 * Drives HomeActivity under Robolectric against the test server that ServerTest provides. Each
 * test logs in with seeded magazines through HomeUser, builds the activity, clicks its views, and
 * then checks both the screen and the server's stored bindings. Asynchronous work is awaited with
 * idleUntil on a condition rather than a fixed delay. Started screens are read from the activity's
 * shadow in the order they were started, so a test must drain earlier starts before it asserts on
 * a later one.
 */
package net.drarorel.tCloud.view.activity;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.view.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static net.drarorel.tCloud.HomeUser.laidOut;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends ServerTest {

    @Test
    public void tabsOpenAndTheDrawerUnbindsAMagazine() {
        // Both magazines are passed to login before the activity is built, so the drawer list has
        // two rows to show.
        Magazine first = magazine("M001", "示例学报", "U1001", false);
        Magazine second = magazine("M002", "示例研究", "U2001", false);
        login(first, second);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.findViewById(R.id.id_tab_me).performClick();
        // The me tab is the fourth page, index 3, of the container's pager. The fragment check
        // confirms that the tab's fragment was created as well.
        assertTrue(((ViewPager) home.findViewById(R.id.container)).getCurrentItem() == 3 && home.meFragment instanceof MeFragment);

        ListView drawer = home.findViewById(R.id.lv_magazine_bound);
        assertNotNull(withText(laidOut(drawer), "示例研究"));
        home.findViewById(R.id.tv_action_release_magazine).performClick();
        // The delete view sits in the same row as the title, so the row is reached as the parent
        // of the text view that withText finds in the laid-out list.
        View row = (View) withText(laidOut(drawer), "示例学报").getParent();
        row.findViewById(R.id.tv_journal_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the server's binding and the drawer row must be gone. Checking only one of them
        // could pass before the list had been refreshed.
        idleUntil(() -> server.state().find("home", "bindings", "magazineId", "M001") == null
                && withText(laidOut(drawer), "示例学报") == null);

        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what the tabs started while loading
        }
        // getNextStartedActivity now returns only the start caused by this click, because the loop
        // above emptied the queue of earlier starts.
        home.findViewById(R.id.root_slideMenu_head).performClick();
        assertEquals(MeEditActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.tv_action_relate_magazine).performClick();
        assertEquals(BindingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offersTheMagazinesOfThePhoneOnAFirstVisitAndBindsTheChosen() {
        // login with no magazines gives a user with nothing bound, which is the first-visit case
        // that brings up the offering dialog.
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_common_dialog) != null);
        ListView offered = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.lv_common_dialog));
        assertNotNull(withText(offered, "示例学报"));
        // Both rows come ticked; untick the second journal, then bind.
        ((View) withText(offered, "示例研究").getParent().getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_positive).performClick();
        // One entry in LoginUserHelp's bind list shows that only the ticked row was sent. The
        // server state is then checked for both ids.
        idleUntil(() -> LoginUserHelp.getInstance().getBindList().size() == 1);
        assertNotNull(server.state().find("home", "bindings", "magazineId", "M001"));
        assertNull(server.state().find("home", "bindings", "magazineId", "M002"));
    }

    @Test
    public void aDeepLinkWithStartManner1OpensTheJournalPreview() {
        login(magazine("M001", "示例学报", "U1001", false));
        // The magazine id in the link differs from the bound magazine, so the extra checked below
        // must come from the link itself.
        Intent link = new Intent().putExtra("start_manner", 1).putExtra("magazineId", "M002").putExtra("magazineName", "示例研究");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        // No idling happens here: the assertion expects the start to have taken place by the end
        // of setup.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LiteraturePreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("M002", next.getStringExtra("magazineId"));
    }
}
