/*
 * Walks the phone-rebinding chain of screens under Robolectric. Each screen is built from the
 * intent the previous one started for a result. Step 1 checks the password, step 2 requests an SMS
 * code for the new phone and submits it, and the success screen closes. Results are then handed
 * back up the chain by hand, the profile page saves, and a fresh login screen logs in with the new
 * phone.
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
import static net.drarorel.tCloud.AccountSteps.byText;
import static net.drarorel.tCloud.AccountSteps.smsCode;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: change the bound phone from the profile page: the password is checked again, then the new phone by SMS code. */
public class RebindPhoneTest extends ServerTest {

    @Test
    public void newPhoneComesBack() {
        loginAs("13800138000");
        MeEditActivity edit = Robolectric.buildActivity(MeEditActivity.class).setup().get();
        click(edit.findViewById(R.id.ll_edit_phone));
        ShadowActivity.IntentForResult toStep1 = shadowOf(edit).getNextStartedActivityForResult();
        RebindPhoneStep1Activity step1 = Robolectric.buildActivity(RebindPhoneStep1Activity.class, toStep1.intent).setup().get();
        ((EditText) step1.findViewById(R.id.edt_password)).setText("Passw0rd");
        click(byText(step1, "下一步"));
        // The password check is asynchronous; step 1 only starts step 2 once the server has
        // answered.
        idleUntil(() -> shadowOf(step1).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toStep2 = shadowOf(step1).getNextStartedActivityForResult();

        RebindPhoneStep2Activity step2 = Robolectric.buildActivity(RebindPhoneStep2Activity.class, toStep2.intent).setup().get();
        ((EditText) step2.findViewById(R.id.edt_phone)).setText("13611112222");
        click(step2.findViewById(R.id.btn_send_verifycode));
        // msgid is set when the code request has been answered, so the code can be read from the
        // server only after this wait.
        idleUntil(() -> ReflectionHelpers.getField(step2, "msgid") != null);
        ((EditText) step2.findViewById(R.id.edt_verifycode)).setText(smsCode(server, "13611112222"));
        click(byText(step2, "完成"));
        idleUntil(() -> shadowOf(step2).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toSuccess = shadowOf(step2).getNextStartedActivityForResult();

        MeBindSuccessActivity success = Robolectric.buildActivity(MeBindSuccessActivity.class, toSuccess.intent).setup().get();
        click(success.findViewById(R.id.btn_bind_complete));
        // Each screen was built on its own, so results are passed back by hand, innermost first:
        // success to step 2, then step 2 to step 1.
        shadowOf(step2).receiveResult(toSuccess.intent, shadowOf(success).getResultCode(), null);
        shadowOf(step1).receiveResult(toStep2.intent, shadowOf(step2).getResultCode(), shadowOf(step2).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(step1).getResultCode());
        // Step 1 forwards step 2's result, so the new phone reaches the profile page under the
        // extra "phone".
        assertEquals("13611112222", shadowOf(step1).getResultIntent().getStringExtra("phone"));

        // The profile page saves the new phone; the account then logs in with it.
        shadowOf(edit).receiveResult(toStep1.intent, shadowOf(step1).getResultCode(), shadowOf(step1).getResultIntent());
        // The profile page stores the new phone only when its title-bar button is pressed;
        // receiving the result alone is not enough.
        withText(edit.findViewById(R.id.base_titlebar), "完成").performClick();
        idleUntil(edit::isFinishing);
        while (shadowOf(edit).getNextStartedActivity() != null) {
            // drops the steps started on the way
        }
        // A separate login screen proves the server now accepts the new phone with the unchanged
        // password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_login_mode_switcher));
        LoginActivityTest.type(login, "13611112222", "Passw0rd");
        LoginActivityTest.waitForHome(login);
    }
}
