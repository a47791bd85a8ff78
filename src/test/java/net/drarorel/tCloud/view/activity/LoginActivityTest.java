/*
 * Drives LoginActivity against the test server. type fills in the phone and secret fields, checks
 * the login check box and clicks login through AccountSteps.click. waitForHome waits for a started
 * screen and checks that it is HomeActivity. A successful login is confirmed by the token that the
 * activity saved through SharedPfUtil. A failed one is confirmed by the absence of a start, an
 * unchanged stored password and an empty token.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.utils.SharedPfUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static net.drarorel.tCloud.AccountSteps.click;
import static net.drarorel.tCloud.AccountSteps.account;
import static net.drarorel.tCloud.AccountSteps.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: log in with phone + password, with phone + SMS code, and automatically with the saved token. */
public class LoginActivityTest extends ServerTest {

    public static void type(LoginActivity a, String phone, String secret) {
        ((EditText) a.findViewById(R.id.edt_login_account)).setText(phone);
        ((EditText) a.findViewById(R.id.edt_login_password)).setText(secret);
        ((CheckBox) a.findViewById(R.id.login_check_box)).setChecked(true);
        click(a.findViewById(R.id.btn_login_login));
    }

    public static void waitForHome(LoginActivity a) {
        // peek leaves the start queued, so the get that follows reads the same Intent.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginOpensHome() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The screen starts in code mode, as smsLoginOpensHome uses it without switching. One
        // switch therefore gives password login.
        click(a.findViewById(R.id.btn_login_mode_switcher));
        type(a, "13800138000", "Passw0rd");
        waitForHome(a);
        assertEquals("token-10001", SharedPfUtil.getParam(a, "token", ""));
    }

    @Test
    public void smsLoginOpensHome() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_login_account)).setText("13900139000");
        click(a.findViewById(R.id.tv_send_smscode));
        // Waiting on the private msgid field orders the code lookup after the send-code request
        // has completed.
        idleUntil(() -> ReflectionHelpers.getField(a, "msgid") != null);
        type(a, "13900139000", smsCode(server, "13900139000"));
        waitForHome(a);
        assertEquals("token-10002", SharedPfUtil.getParam(a, "token", ""));
    }

    @Test
    public void savedTokenLogsInAutomatically() {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPfUtil.setParam(ctx, "user_name", "13800138000");
        SharedPfUtil.setParam(ctx, "token", "token-10001");
        // A first-login time of now, together with the saved name and token, is the state under
        // which setup alone is expected to reach home.
        SharedPfUtil.setParam(ctx, "first_login_time", System.currentTimeMillis());
        waitForHome(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    @Test
    public void emptyPhoneAndWrongPasswordAreRefused() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a.findViewById(R.id.btn_login_mode_switcher));
        type(a, "", "Passw0rd");
        // The screen itself refuses an empty phone, so the toast is there at once without idling.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, "13800138000", "Wrong123");
        // A wrong password goes to the server, so its refusal toast has to be waited for.
        idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).peekNextStartedActivity());
        // The stored password and the still empty saved token show that the failed attempt changed
        // nothing.
        assertEquals("Passw0rd", account(server, "13800138000").get("password").getAsString());
        assertEquals("", SharedPfUtil.getParam(a, "token", ""));
    }
}
