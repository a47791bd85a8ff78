package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static net.drarorel.tCloud.HomeUser.laidOut;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirstIssueMoneyActivityTest extends ServerTest {

    @Test
    public void aPrizeToTakeIsTakenWithThePlatformAccount() {
        login(magazine("M001", "示例学报", "U1001", false));
        FirstIssueMoneyActivity money = Robolectric.buildActivity(FirstIssueMoneyActivity.class).setup().get();
        View pages = money.findViewById(R.id.vp_ac_firstissue);
        idleUntil(() -> withText(laidOut(pages), "领取") != null);
        withText(pages, "领取").performClick();
        Intent take = shadowOf(money).getNextStartedActivity();
        assertEquals(CnkiAccountActivity.class.getName(), take.getComponent().getClassName());

        CnkiAccountActivity account = Robolectric.buildActivity(CnkiAccountActivity.class, take).setup().get();
        ((EditText) account.findViewById(R.id.edt_cnki_account)).setText("zhang2024");
        ((EditText) account.findViewById(R.id.edt_name)).setText("张作者");
        ((EditText) account.findViewById(R.id.edt_id)).setText("12345");
        account.findViewById(R.id.btn_makesure_personinfo).performClick();
        assertEquals("请填写身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) account.findViewById(R.id.edt_id)).setText("110101199001011237");
        account.findViewById(R.id.btn_makesure_personinfo).performClick();
        idleUntil(account::isFinishing);
        assertTrue(server.state().find("manuscript", "prizes", "paperNum", "2024-0003").get("taken").getAsBoolean());
        assertEquals("zhang2024", server.state().find("manuscript", "prizes", "paperNum", "2024-0003").get("cnkiid").getAsString());
    }
}
