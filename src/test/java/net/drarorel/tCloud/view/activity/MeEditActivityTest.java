/*
 * Robolectric test of the profile editor. It waits for the author name and work unit loaded from
 * the server, then feeds a new nickname back as if the nickname screen had returned it, and saves.
 * It checks the change in the server's account record and then in LoginUser after a fresh login.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.feature.ui.user.about.PrivacyActivity;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static net.drarorel.tCloud.AccountSteps.account;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeEditActivityTest extends ServerTest {

    @Test
    public void editsTheNicknameBesideTheAuthorRecord() {
        loginAs("13800138000");
        MeEditActivity page = Robolectric.buildActivity(MeEditActivity.class).setup().get();
        // The author name arrives asynchronously, so the test polls before reading the other
        // fields.
        idleUntil(() -> "王五".contentEquals(((TextView) page.findViewById(R.id.tv_author_name)).getText()));
        assertEquals("示例大学", ((TextView) page.findViewById(R.id.tv_work_unit)).getText().toString());
        page.findViewById(R.id.ll_edit_nick).performClick();
        Intent nick = shadowOf(page).getNextStartedActivity();
        // The nickname editor is not run; its result, RESULT_OK with the nick extra, is handed
        // straight to the page.
        shadowOf(page).receiveResult(nick, Activity.RESULT_OK, new Intent().putExtra("nick", "王小五"));
        // The title bar's "完成" text view triggers the save; the page finishes only after the
        // server call completes, so the test waits for isFinishing.
        withText(page.findViewById(R.id.base_titlebar), "完成").performClick();
        idleUntil(page::isFinishing);
        assertEquals("王小五", account(server, "13800138000").get("personName").getAsString());

        // The saved-token login answers the account's nickname.
        SharedPfUtil.setParam(page, "first_login_time", System.currentTimeMillis());
        LoginActivityTest.waitForHome(Robolectric.buildActivity(LoginActivity.class).setup().get());
        assertEquals("王小五", LoginUser.getInstance().personName);
    }
}
