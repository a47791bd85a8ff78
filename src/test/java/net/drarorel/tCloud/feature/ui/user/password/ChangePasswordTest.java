/*
 * Changes a password by both routes that AuthenticationActivity offers: the old password, or an
 * SMS code checked on PhoneVerificationActivity. Either route ends in SetNewPasswordActivity,
 * which setNew fills and submits. Each test then reads the new password back from the server's
 * account record. The old-password test first loads the home manuscripts tab before
 * authenticating.
 */
package net.drarorel.tCloud.feature.ui.user.password;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.view.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static net.drarorel.tCloud.AccountSteps.click;
import static net.drarorel.tCloud.AccountSteps.account;
import static net.drarorel.tCloud.AccountSteps.byText;
import static net.drarorel.tCloud.AccountSteps.smsCode;
import static net.drarorel.tCloud.HomeUser.laidOut;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: change the password by the old password or by an SMS code (Authentication → … → SetNewPassword). */
public class ChangePasswordTest extends ServerTest {

    /**
     * Builds the set-new-password screen from the started intent, fills it and submits it. Three
     * values fill old, new and repeat. Any other count fills only new and repeat, so callers must
     * pass two or three strings. After the 完成 (done) click it waits for the screen to finish,
     * which is the point the change is expected to be stored.
     */
    private static SetNewPasswordActivity setNew(Intent intent, String... fields) {
        SetNewPasswordActivity a = Robolectric.buildActivity(SetNewPasswordActivity.class, intent).setup().get();
        int[] ids = fields.length == 3 ? new int[]{R.id.old_pwd, R.id.new_pwd, R.id.new_pwd_again} : new int[]{R.id.new_pwd, R.id.new_pwd_again};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(fields[i]);
        }
        click(byText(a, "完成"));
        idleUntil(a::isFinishing);
        return a;
    }

    @Test
    public void changeByOldPassword() {
        loginAs("13800138000");
        // The manuscripts tab keeps the token its answer carries: it must stay the account's.
        View manuscripts = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.xrv_manuscript);
        // Authentication starts only after the tab has shown its list, so its answer has already
        // arrived.
        idleUntil(() -> withText(laidOut(manuscripts), "待审稿件") != null);
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        click(auth.findViewById(R.id.password_verification));
        setNew(shadowOf(auth).getNextStartedActivity(), "Passw0rd", "Changed11", "Changed11");
        // The server record holds the password as typed, so the new text is compared directly.
        assertEquals("Changed11", account(server, "13800138000").get("password").getAsString());
    }

    @Test
    public void changeBySmsCode() {
        loginAs("13900139000");
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        click(auth.findViewById(R.id.phone_verification));
        PhoneVerificationActivity phone = Robolectric.buildActivity(PhoneVerificationActivity.class,
                shadowOf(auth).getNextStartedActivity()).setup().get();
        // The phone number is shown from the logged-in account, without any typing.
        assertEquals("13900139000", ((TextView) phone.findViewById(R.id.tv_account_phone)).getText().toString());
        click(phone.findViewById(R.id.send_code));
        // The screen's msgid field is set once the send-code request is answered. Only after that
        // does the server hold a code for the next line to read.
        idleUntil(() -> ReflectionHelpers.getField(phone, "msgid") != null);
        ((EditText) phone.findViewById(R.id.et_code)).setText(smsCode(server, "13900139000"));
        click(byText(phone, "下一步"));
        // The next screen starts only after the code is checked, so the test waits for it before
        // handing the intent to setNew.
        idleUntil(() -> shadowOf(phone).peekNextStartedActivity() != null);
        setNew(shadowOf(phone).getNextStartedActivity(), "BySms123", "BySms123");
        assertEquals("BySms123", account(server, "13900139000").get("password").getAsString());
    }
}
