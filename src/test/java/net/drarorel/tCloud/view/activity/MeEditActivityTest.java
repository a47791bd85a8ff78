/*
 * Robolectric tests of MeEditActivity, run against the test server and the LoginUser singleton.
 * The first test changes the nickname and checks it both in the server's account record and in a
 * later login with a saved token. The second test changes the nickname and then the avatar, and
 * checks that the nickname still reaches the server and LoginUser. In both tests a result is
 * handed to the screen with receiveResult, and only after that is the title bar's "完成" action
 * tapped; the checks wait for the page to be finishing.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.feature.ui.user.about.PrivacyActivity;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static net.drarorel.tCloud.AccountSteps.account;
import static net.drarorel.tCloud.AccountSteps.click;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeEditActivityTest extends ServerTest {

    @Test
    public void editsTheNicknameBesideTheAuthorRecord() {
        loginAs("13800138000");
        MeEditActivity page = Robolectric.buildActivity(MeEditActivity.class).setup().get();
        // The name view is filled only from the screen's data answer, so the test waits on it. The
        // work unit is then read without waiting, which assumes both views are set together.
        idleUntil(() -> "王五".contentEquals(((TextView) page.findViewById(R.id.tv_author_name)).getText()));
        assertEquals("示例大学", ((TextView) page.findViewById(R.id.tv_work_unit)).getText().toString());
        page.findViewById(R.id.ll_edit_nick).performClick();
        // The nickname screen that was started never runs. receiveResult hands the page an OK
        // result carrying the new name under the "nick" extra.
        Intent nick = shadowOf(page).getNextStartedActivity();
        shadowOf(page).receiveResult(nick, Activity.RESULT_OK, new Intent().putExtra("nick", "王小五"));
        withText(page.findViewById(R.id.base_titlebar), "完成").performClick();
        // The server record is read only once the page is finishing, after the save that "完成"
        // sends.
        idleUntil(page::isFinishing);
        assertEquals("王小五", account(server, "13800138000").get("personName").getAsString());

        // The saved-token login answers the account's nickname.
        SharedPfUtil.setParam(page, "first_login_time", System.currentTimeMillis());
        // A fresh LoginActivity is driven to the home screen just after first_login_time is
        // stored. LoginUser's name must then equal the edited one, which ties the saved-token
        // login to the updated account.
        LoginActivityTest.waitForHome(Robolectric.buildActivity(LoginActivity.class).setup().get());
        assertEquals("王小五", LoginUser.getInstance().personName);
    }

    @Test
    public void sendsTheEditedNicknameWhenTheAvatarChangedToo() throws Exception {
        loginAs("13800138000");
        // Camera and storage permissions are granted before the screen opens, so the avatar flow
        // is not stopped by a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers Gallery under the "media" authority, so media-store queries made by the screen
        // reach Gallery's one-row cursor.
        Robolectric.setupContentProvider(Gallery.class, "media");
        MeEditActivity page = Robolectric.buildActivity(MeEditActivity.class).setup().get();
        idleUntil(() -> "示例大学".contentEquals(((TextView) page.findViewById(R.id.tv_work_unit)).getText()));
        page.findViewById(R.id.ll_edit_nick).performClick();
        Intent nick = shadowOf(page).getNextStartedActivity();
        shadowOf(page).receiveResult(nick, Activity.RESULT_OK, new Intent().putExtra("nick", "王六"));

        // The avatar last: an edited nickname clears the screen's avatar-changed mark.
        click(page.findViewById(R.id.ll_edit_head));
        // The picker is read as a started-for-result intent, and that intent is passed back to
        // receiveResult along with a file URI in the cache directory.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        File head = new File(page.getCacheDir(), "head.png");
        Files.write(head.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(head)));
        // The test goes on to "完成" only after this toast shows, so the avatar step has finished
        // first.
        idleUntil(() -> "头像更新成功".equals(ShadowToast.getTextOfLatestToast()));

        withText(page.findViewById(R.id.base_titlebar), "完成").performClick();
        idleUntil(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Both the in-memory user and the server account must hold the nickname that was set
        // before the avatar.
        assertEquals("王六", LoginUser.getInstance().personName);
        assertEquals("王六", account(server, "13800138000").get("personName").getAsString());
    }

    /** The phone's media store, which knows every picked picture. */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor pictures = new MatrixCursor(new String[]{"_id"});
            pictures.addRow(new Object[]{1});
            return pictures;
        }

        /**
         * onCreate returns true so the provider counts as started. Insert, update and delete
         * change nothing and return null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
