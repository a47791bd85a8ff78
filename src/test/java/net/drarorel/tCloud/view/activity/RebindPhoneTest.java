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
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: change the bound phone: the password is checked again, then the new phone by SMS code. */
public class RebindPhoneTest extends ServerTest {

    @Test
    public void newPhoneComesBack() {
        loginAs("13800138000");
        RebindPhoneStep1Activity step1 = Robolectric.buildActivity(RebindPhoneStep1Activity.class).setup().get();
        ((EditText) step1.findViewById(R.id.edt_password)).setText("Passw0rd");
        click(byText(step1, "下一步"));
        idleUntil(() -> shadowOf(step1).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toStep2 = shadowOf(step1).getNextStartedActivityForResult();

        RebindPhoneStep2Activity step2 = Robolectric.buildActivity(RebindPhoneStep2Activity.class, toStep2.intent).setup().get();
        ((EditText) step2.findViewById(R.id.edt_phone)).setText("13611112222");
        click(step2.findViewById(R.id.btn_send_verifycode));
        idleUntil(() -> ReflectionHelpers.getField(step2, "msgid") != null);
        ((EditText) step2.findViewById(R.id.edt_verifycode)).setText(smsCode(server, "13611112222"));
        click(byText(step2, "完成"));
        idleUntil(() -> shadowOf(step2).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toSuccess = shadowOf(step2).getNextStartedActivityForResult();

        MeBindSuccessActivity success = Robolectric.buildActivity(MeBindSuccessActivity.class, toSuccess.intent).setup().get();
        click(success.findViewById(R.id.btn_bind_complete));
        shadowOf(step2).receiveResult(toSuccess.intent, shadowOf(success).getResultCode(), null);
        shadowOf(step1).receiveResult(toStep2.intent, shadowOf(step2).getResultCode(), shadowOf(step2).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(step1).getResultCode());
        assertEquals("13611112222", shadowOf(step1).getResultIntent().getStringExtra("phone"));
    }
}
