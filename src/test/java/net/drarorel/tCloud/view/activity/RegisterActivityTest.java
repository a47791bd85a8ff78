/*
 * Covers registration by SMS code. fill drives one register screen from phone to confirm and
 * returns once it finishes, whether the server accepts or refuses. The first case registers a new
 * phone, checks the stored account and result, then hands the result to the login screen and
 * expects it to reach home. The second shows that an already registered phone is refused and its
 * password is left as it was.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.widget.EditText;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static net.drarorel.tCloud.AccountSteps.click;
import static net.drarorel.tCloud.AccountSteps.account;
import static net.drarorel.tCloud.AccountSteps.smsCode;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: register from the login screen with phone, SMS code and password; the login screen then logs in. */
public class RegisterActivityTest extends ServerTest {

    /**
     * Steps run in order: the code is requested, its answer awaited through msgid, the code read
     * from the server, the box ticked, and only then is registration confirmed.
     */
    private static RegisterActivity fill(RegisterActivity reg, String phone, String password) {
        ((EditText) reg.findViewById(R.id.edt_register_phone)).setText(phone);
        click(reg.findViewById(R.id.btn_register_fetch_code));
        idleUntil(() -> ReflectionHelpers.getField(reg, "msgid") != null);
        ((EditText) reg.findViewById(R.id.edt_register_verify_code)).setText(smsCode(server, phone));
        ((EditText) reg.findViewById(R.id.edt_register_password)).setText(password);
        click(reg.findViewById(R.id.check_box));
        click(reg.findViewById(R.id.btn_register_confirm));
        // The screen finishes on success and on refusal alike, so this wait serves both cases.
        idleUntil(reg::isFinishing);
        return reg;
    }

    @Test
    public void registerThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_login_register));
        ShadowActivity.IntentForResult toRegister = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, toRegister.intent).setup().get();
        fill(reg, "13712345678", "Abc12345");

        assertEquals("Abc12345", account(server, "13712345678").get("password").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the register screen's intent stays in the queue of started activities; the login's comes next
        }
        // An OK result from registration is what makes the login screen log in, without the test
        // typing anything.
        shadowOf(login).receiveResult(toRegister.intent, Activity.RESULT_OK, null);
        LoginActivityTest.waitForHome(login);
    }

    @Test
    public void registeredPhoneIsSentBackToLogIn() {
        RegisterActivity reg = fill(Robolectric.buildActivity(RegisterActivity.class).setup().get(), "13800138000", "Other123");
        assertEquals("该手机号之前已注册，请直接登录", ShadowToast.getTextOfLatestToast());
        // A refused registration ends with RESULT_CANCELED, so the login screen gets nothing to
        // act on.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reg).getResultCode());
        assertEquals("Passw0rd", account(server, "13800138000").get("password").getAsString());
    }
}
