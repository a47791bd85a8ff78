/*
 * Checks the research-output page and the correction screen it opens. The page loads the logged-in
 * author's outputs, name and count from the test server. The correction screen is built from the
 * started intent and posts the typed text. The test picks correction type 2 through btn_2 and then
 * finds the stored record in the home area's corrections by that same type, so the button and the
 * stored type value are tied together.
 */
package net.drarorel.tCloud.feature.ui.user.composition;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static net.drarorel.tCloud.AccountSteps.click;
import static net.drarorel.tCloud.HomeUser.laidOut;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class UserCompositionActivityTest extends ServerTest {

    @Test
    public void listsTheResearchOutputAndSendsACorrection() {
        login(magazine("M001", "示例学报", "U1001", false));
        UserCompositionActivity page = Robolectric.buildActivity(UserCompositionActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The list is passed through laidOut on every poll because its rows come from the page's
        // request answers. A single layout taken before those answers arrive would find no title.
        idleUntil(() -> withText(laidOut(list), "期刊影响因子的计算方法比较") != null);
        idleUntil(() -> "王五".contentEquals(((TextView) page.findViewById(R.id.tv_name)).getText()));
        // The header is checked only after the list and name have shown. It counts the two outputs
        // the seed holds for this author.
        assertEquals("科研成果 (2条)", ((TextView) page.findViewById(R.id.tv_list_num)).getText().toString());

        page.findViewById(R.id.tv_correction).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        CorrectionActivity correction = Robolectric.buildActivity(CorrectionActivity.class, next).setup().get();
        correction.findViewById(R.id.btn_2).performClick();
        assertFalse(correction.findViewById(R.id.btn_send).isEnabled()); // nothing typed yet
        ((EditText) correction.findViewById(R.id.tv_content)).setText("单位应为示例大学信息管理学院");
        click(correction.findViewById(R.id.btn_send));
        // The stored type is the string "2", matching the btn_2 choice. The next line checks that
        // info carries the typed text unchanged.
        idleUntil(() -> server.state().find("home", "corrections", "type", "2") != null);
        assertEquals("单位应为示例大学信息管理学院", server.state().find("home", "corrections", "type", "2").get("info").getAsString());
    }
}
