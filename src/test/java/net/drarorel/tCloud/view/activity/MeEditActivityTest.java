package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.feature.ui.user.about.PrivacyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeEditActivityTest extends ServerTest {

    @Test
    public void editsTheNicknameBesideTheAuthorRecord() {
        login(magazine("M001", "示例学报", "U1001", false));
        MeEditActivity page = Robolectric.buildActivity(MeEditActivity.class).setup().get();
        idleUntil(() -> "王五".contentEquals(((TextView) page.findViewById(R.id.tv_author_name)).getText()));
        assertEquals("示例大学", ((TextView) page.findViewById(R.id.tv_work_unit)).getText().toString());
        page.findViewById(R.id.ll_edit_nick).performClick();
        Intent nick = shadowOf(page).getNextStartedActivity();
        shadowOf(page).receiveResult(nick, Activity.RESULT_OK, new Intent().putExtra("nick", "王小五"));
        withText(page.findViewById(R.id.base_titlebar), "完成").performClick();
        idleUntil(() -> server.state().find("home", "profiles", "personName", "王小五") != null);
    }
}
