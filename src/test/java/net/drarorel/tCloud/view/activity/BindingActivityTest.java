/*
 * Covers binding an editorial account's magazines to the logged-in user, either by email and
 * password or by an SMS code sent to the phone. Both routes lead to BindingConfirmActivity with
 * the magazines found. Confirming writes bindings on the server and fills the local bind list.
 * After the dialog's positive button, it returns to HomeActivity. The first test then logs in
 * again to show the binding comes back from the server. The last test shows that a wrong password
 * stops before the confirm screen.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.user.LoginUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static net.drarorel.tCloud.AccountSteps.click;
import static net.drarorel.tCloud.HomeUser.laidOut;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BindingActivityTest extends ServerTest {

    @Test
    public void bindsTheMagazinesOfAnEditorialAccountByEmail() {
        login();
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class).setup().get();
        ((EditText) binding.findViewById(R.id.edt_binding_account_fm_bind_by_email)).setText("author@example.com");
        ((EditText) binding.findViewById(R.id.edt_binding_pw_fm_bind_by_email)).setText("Passw0rd");
        binding.findViewById(R.id.btn_binding_fm_bind_by_email).performClick();
        // The confirm screen starts only once the account check is answered. The test waits on a
        // peek and then takes the intent.
        idleUntil(() -> shadowOf(binding).peekNextStartedActivity() != null);
        Intent found = shadowOf(binding).getNextStartedActivity();
        assertEquals(BindingConfirmActivity.class.getName(), found.getComponent().getClassName());

        BindingConfirmActivity confirm = Robolectric.buildActivity(BindingConfirmActivity.class, found).setup().get();
        // laidOut is applied so the ListView creates its rows and the magazine names can be found.
        ListView list = laidOut(confirm.findViewById(R.id.rv_binding_journalist));
        assertNotNull(withText(list, "示例学报"));
        assertNotNull(withText(list, "示例工程"));
        confirm.findViewById(R.id.tv_bind_button).performClick();
        // A bindings record for M003 on the server shows that the bind request went through.
        idleUntil(() -> server.state().find("home", "bindings", "magazineId", "M003") != null);
        // The dialog is waited for until it is showing and has its positive button. The local bind
        // list is read only after that.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_positive) != null);
        // Two bindings are expected in the local list once the dialog is up.
        assertTrue(LoginUserHelp.getInstance().getBindList().size() == 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_positive).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

        // Logged in again, the account has the magazines it bound.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again.findViewById(R.id.btn_login_mode_switcher));
        LoginActivityTest.type(again, "13800138000", "Passw0rd");
        LoginActivityTest.waitForHome(again);
        // magazineList comes from the new login's answer. Finding M003 there shows the server kept
        // the binding, not just the local state.
        assertTrue(LoginUser.getInstance().magazineList.stream().anyMatch(m -> "M003".equals(m.magazineId)));
    }

    @Test
    public void findsTheMagazinesOfThePhoneWithAnSmsCode() {
        login();
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class).setup().get();
        ((ViewPager) binding.findViewById(R.id.vp_ac_binding)).setCurrentItem(1);
        binding.findViewById(R.id.tv_code_action_fm_bind_by_phone).performClick();
        // msgid lives in the phone fragment's presenter's model, reached through the activity's
        // mFragments list. Index 1 must match the pager page chosen above.
        Object model = ReflectionHelpers.getField(ReflectionHelpers.getField(
                ReflectionHelpers.<List<?>>getField(binding, "mFragments").get(1), "mPresenter"), "model");
        // Once msgid is set the send-code request has been answered, so the server holds the code
        // read on the next line.
        idleUntil(() -> ReflectionHelpers.getField(model, "msgid") != null);
        String code = server.state().find("account", "sms", "phone", "13800138000").get("code").getAsString();
        ((EditText) binding.findViewById(R.id.edt_binding_code_fm_bind_by_phone)).setText(code);
        binding.findViewById(R.id.btn_binding_fm_bind_by_phone).performClick();
        idleUntil(() -> shadowOf(binding).peekNextStartedActivity() != null);
        Intent found = shadowOf(binding).getNextStartedActivity();
        assertEquals(BindingConfirmActivity.class.getName(), found.getComponent().getClassName());
        // REGISTERED_MAG carries the magazines found for the phone, and the seed yields two of
        // them.
        assertEquals(2, found.getParcelableArrayListExtra(BindingActivity.REGISTERED_MAG).size());
    }

    @Test
    public void aWrongPasswordBindsNothing() {
        login();
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class).setup().get();
        ((EditText) binding.findViewById(R.id.edt_binding_account_fm_bind_by_email)).setText("author@example.com");
        ((EditText) binding.findViewById(R.id.edt_binding_pw_fm_bind_by_email)).setText("wrong");
        binding.findViewById(R.id.btn_binding_fm_bind_by_email).performClick();
        // The error toast is the only sign of failure. The next line checks that no confirm screen
        // was started.
        idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(binding).getNextStartedActivity());
    }
}
