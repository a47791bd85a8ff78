/*
 * Follows password recovery from the login screen: the retrieve screen requests and checks an SMS
 * code, then starts the reset screen for a result. After the reset is stored on the server,
 * results go back by hand to the retrieve screen and then to login, which must focus the password
 * field. The final login uses the new password.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.widget.EditText;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import static net.drarorel.tCloud.AccountSteps.click;
import static net.drarorel.tCloud.AccountSteps.account;
import static net.drarorel.tCloud.AccountSteps.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: recover a forgotten password by SMS; the result reaches the login screen and the new password logs in. */
public class RetrivePwdActivityTest extends ServerTest {

    @Test
    public void resetPasswordThenLogInWithIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The account is typed on the login screen only; the retrieve screen never gets a phone,
        // yet the code is read for this one, so the account must travel in the intent.
        click(login.findViewById(R.id.btn_login_mode_switcher));
        ((EditText) login.findViewById(R.id.edt_login_account)).setText("13800138000");
        click(login.findViewById(R.id.tv_login_password_retrive));
        ShadowActivity.IntentForResult toRetrive = shadowOf(login).getNextStartedActivityForResult();
        RetrivePwdActivity retrive = Robolectric.buildActivity(RetrivePwdActivity.class, toRetrive.intent).setup().get();

        click(retrive.findViewById(R.id.tv_verify_code));
        idleUntil(() -> ReflectionHelpers.getField(retrive, "msgid") != null);
        ((EditText) retrive.findViewById(R.id.edt_refind_verifycode)).setText(smsCode(server, "13800138000"));
        click(retrive.findViewById(R.id.btn_confirm));
        // The code is checked with the server before the reset screen is started, so this waits
        // for that start.
        idleUntil(() -> shadowOf(retrive).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toReset = shadowOf(retrive).getNextStartedActivityForResult();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset.intent).setup().get();
        ((EditText) reset.findViewById(R.id.edit_new_pwd)).setText("NewPass99");
        click(reset.findViewById(R.id.btn_confirm));
        idleUntil(reset::isFinishing);
        assertEquals("NewPass99", account(server, "13800138000").get("password").getAsString());

        // The reset screen's result alone must make the retrieve screen finish with RESULT_OK.
        shadowOf(retrive).receiveResult(toReset.intent, shadowOf(reset).getResultCode(), null);
        assertTrue(retrive.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(retrive).getResultCode());
        shadowOf(login).receiveResult(toRetrive.intent, Activity.RESULT_OK, null);
        EditText password = login.findViewById(R.id.edt_login_password);
        // Focus moves to the password field so the user can type the new password straight away.
        assertTrue(password.hasFocus());
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the screens started above stay in the queue of started activities; the login's comes next
        }
        LoginActivityTest.type(login, "13800138000", "NewPass99");
        LoginActivityTest.waitForHome(login);
    }
}
