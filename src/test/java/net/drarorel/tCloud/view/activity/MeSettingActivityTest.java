/*
 * Robolectric tests of the settings screen, each opened through open() after logging in the same
 * test account. They use shared state: files in the app cache, JPush's push state, SharedPfUtil
 * preferences, the server's state and the LoginUser singleton. Gesture screens are driven by
 * synthetic touch events from draw, and results from started activities are fed back with
 * receiveResult.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static net.drarorel.tCloud.AccountSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: settings — cache, push, language, gesture lock, version check with download, sign-out. */
public class MeSettingActivityTest extends ServerTest {

    private static MeSettingActivity open() {
        // Logging in first matters because the activity reads the current user during setup.
        loginAs("13800138000");
        return Robolectric.buildActivity(MeSettingActivity.class).setup().get();
    }

    /**
     * Reads a TextView's text by id as a plain String.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cachePushAndLanguage() throws IOException {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 2048 zero bytes in the cache directory make the cache size read 2048 / 1024 =
            // 2.00KB.
            out.write(new byte[2048]);
        }
        MeSettingActivity a = open();
        assertEquals("2.00KB", text(a, R.id.tv_clear_cache));
        click(a.findViewById(R.id.tv_clear_cache));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_positive));
        // After the confirm dialog's positive button, the label drops to "0" and the file is gone
        // from disk.
        assertEquals("0", text(a, R.id.tv_clear_cache));
        assertFalse(junk.exists());

        // Push may start stopped or running, so the test records the current state and then checks
        // that one click flips it.
        boolean stopped = JPushInterface.isPushStopped(a);
        click(a.findViewById(R.id.switch_push));
        assertEquals(!stopped, JPushInterface.isPushStopped(a));
        // After the flip, the switch is checked exactly when push is running: it equals the old
        // stopped value, which is now !isPushStopped.
        assertEquals(stopped, ((Switch) a.findViewById(R.id.switch_push)).isChecked());

        click(a.findViewById(R.id.tv_language_change));
        // Picking list item 1 stores language_id 1 and finishes the screen with RESULT_OK.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1);
        assertEquals(1, a.getSharedPreferences("language_choice", 0).getInt("language_id", 0));
        assertEquals(MeSettingActivity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    /**
     * Draws a stroke over a 3x3 grid numbered 0 to 8 row by row: column is p % 3 and row is p / 3,
     * with +0.5 aiming at the cell's center. For example, point 5 is column 2, row 1, so x =
     * width/3 * 2.5 and y = height/3 * 1.5. The first point sends DOWN, the rest MOVE, and the
     * last one also UP. All events share the time t, and the main looper is then idled so that
     * posted UI work runs.
     */
    private static void draw(View pad, int... points) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = pad.getWidth() / 3f * (points[i] % 3 + 0.5f);
            float y = pad.getHeight() / 3f * (points[i] / 3 + 0.5f);
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void gestureLockOnOffAndReset() {
        MeSettingActivity a = open();
        click(a.findViewById(R.id.switch_gesture));
        ShadowActivity.IntentForResult toEdit = shadowOf(a).getNextStartedActivityForResult();
        GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class, toEdit.intent).setup().get();
        // The drawing pad is the first child of the first child of gesture_container.
        View pad = ((ViewGroup) ((ViewGroup) edit.findViewById(R.id.gesture_container)).getChildAt(0)).getChildAt(0);
        draw(pad, 0, 1, 2, 5);
        // The first stroke only asks for a repeat; nothing is stored until the same stroke is
        // drawn a second time.
        assertEquals("请再绘一次", text(edit, R.id.text_tip));
        draw(pad, 0, 1, 2, 5);
        // Points 0, 1, 2 and 5 are stored one-based, as "1236".
        assertEquals("1236", SharedPfUtil.getParam(a, "GUESTURE_PWD", ""));
        // The editor's result is handed back to settings, which turns the gesture switch on.
        shadowOf(a).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(((Switch) a.findViewById(R.id.switch_gesture)).isChecked());

        click(a.findViewById(R.id.switch_gesture));
        // The default true is passed, so the false result shows that GUESTURE_ON was actually
        // written as false.
        assertFalse(SharedPfUtil.getParam(a, "GUESTURE_ON", true));
        assertFalse(((Switch) a.findViewById(R.id.switch_gesture)).isChecked());
        click(a.findViewById(R.id.reset_gesture));
        assertEquals(GestureEditActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newVersionDownloadThenSignOut() {
        // The state object is shared with the server, so it is locked while the version code is
        // raised to 99; the check then reports a newer version.
        synchronized (server.state()) {
            server.state().area("start").getAsJsonObject("version").addProperty("versionCode", "99");
        }
        // Granting storage and notification permissions up front lets the download start without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS);
        MeSettingActivity a = open();
        idleUntil(() -> "NEW".equals(text(a, R.id.tv_check_version)));
        click(a.findViewById(R.id.tv_check_version));
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 V2.0.0", ((TextView) upgrade.findViewById(R.id.tv_version_code)).getText().toString());
        click(upgrade.findViewById(R.id.btn_upgrade));
        // The download runs asynchronously; when it ends, an ACTION_VIEW intent for the APK MIME
        // type is started to install the package.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        click(a.findViewById(R.id.fl_exit_this_account));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_common_dialog_positive));
        assertNull(LoginUser.getInstance());
        // The default "x" shows that the token was written as an empty string rather than left
        // unset.
        assertEquals("", SharedPfUtil.getParam(a, "token", "x"));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
