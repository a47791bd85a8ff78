/*
 * Cancels a logged-in account and then tries to log in with it again. After the cancel button is
 * clicked, the test waits for the screen to finish. It then expects the server to hold no account
 * for the phone and LoginUser to be cleared. Logging in from the screen that cancel started must
 * end in the not-registered toast and must start no activity.
 */
package net.drarorel.tCloud.feature.ui.user.password;

import android.content.Intent;
import android.widget.EditText;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.view.activity.LoginActivity;
import net.drarorel.tCloud.view.activity.LoginActivityTest;
import net.drarorel.user.LoginUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static net.drarorel.tCloud.AccountSteps.click;
import static net.drarorel.tCloud.AccountSteps.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: delete the account; it can no longer log in. */
public class CancelAccountActivityTest extends ServerTest {

    @Test
    public void deletedAccountCannotLogIn() {
        loginAs("13900139000");
        CancelAccountActivity cancel = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        click(cancel.findViewById(R.id.btn_cancel));
        // The account checks are only meaningful once the screen has finished, so the test waits
        // for that first.
        idleUntil(cancel::isFinishing);
        assertNull(account(server, "13900139000"));
        assertNull(LoginUser.getInstance());

        Intent next = shadowOf(cancel).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The mode is switched before typing so that type fills the phone-and-password form.
        click(login.findViewById(R.id.btn_login_mode_switcher));
        LoginActivityTest.type(login, "13900139000", "Passw0rd");
        idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // Peek is used rather than get, so any started screen would be seen. Null means the login
        // went no further.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
