/*
 * Exercises claiming first-issue prize money. In the first test, the take button on a listed prize
 * opens the account screen. A short id number is refused there with a toast, and a valid one
 * records the prize as taken under the typed account. The second test claims through the website
 * route: the info screen looks a manuscript up by title and first author, then opens the account
 * screen with the author filled in. After the claim, the same lookup reports it as taken, and a
 * fresh money screen's taken tab shows the account and today's date in a detail dialog.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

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
        // The pager's rows come from the server, so the test waits until a take button is laid
        // out.
        idleUntil(() -> withText(laidOut(pages), "领取") != null);
        withText(pages, "领取").performClick();
        Intent take = shadowOf(money).getNextStartedActivity();
        assertEquals(CnkiAccountActivity.class.getName(), take.getComponent().getClassName());

        CnkiAccountActivity account = Robolectric.buildActivity(CnkiAccountActivity.class, take).setup().get();
        ((EditText) account.findViewById(R.id.edt_cnki_account)).setText("zhang2024");
        ((EditText) account.findViewById(R.id.edt_name)).setText("张作者");
        ((EditText) account.findViewById(R.id.edt_id)).setText("12345");
        account.findViewById(R.id.btn_makesure_personinfo).performClick();
        // The screen stays open after the toast, so the same fields are corrected and the button
        // is pressed again.
        assertEquals("请填写身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) account.findViewById(R.id.edt_id)).setText("110101199001011237");
        account.findViewById(R.id.btn_makesure_personinfo).performClick();
        // Finishing the account screen marks a successful claim, and only then is the server state
        // read.
        idleUntil(account::isFinishing);
        // The taken flag and the account must both land on the same prize record, found by its
        // paperNum.
        assertTrue(server.state().find("manuscript", "prizes", "paperNum", "2024-0003").get("taken").getAsBoolean());
        assertEquals("zhang2024", server.state().find("manuscript", "prizes", "paperNum", "2024-0003").get("cnkiid").getAsString());
    }

    @Test
    public void aPrizeNamedOnTheCentreWebsiteIsCheckedTakenAndItsDetailShown() {
        login(magazine("M001", "示例学报", "U1001", false));
        FirstIssueMoneyActivity money = Robolectric.buildActivity(FirstIssueMoneyActivity.class).setup().get();
        withText(money.findViewById(R.id.vp_ac_firstissue), "去平台网站领取").performClick();
        FirstIssueInfoActivity info = Robolectric.buildActivity(FirstIssueInfoActivity.class, shadowOf(money).getNextStartedActivity()).setup().get();
        ((EditText) info.findViewById(R.id.edt_manuscript_title)).setText("基于深度学习的图像识别研究");
        ((EditText) info.findViewById(R.id.edt_first_author_name)).setText("李四");
        info.findViewById(R.id.btn_firstissue_manuscript_next).performClick();
        // With the wrong first author the lookup fails, and this shows only as a toast.
        idleUntil(() -> "未找到该首发稿件".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) info.findViewById(R.id.edt_first_author_name)).setText("张作者");
        info.findViewById(R.id.btn_firstissue_manuscript_next).performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with getNextStartedActivity.
        idleUntil(() -> shadowOf(info).peekNextStartedActivity() != null);

        CnkiAccountActivity account = Robolectric.buildActivity(CnkiAccountActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // The author typed on the info screen is carried into the account screen's name field.
        assertEquals("张作者", ((EditText) account.findViewById(R.id.edt_name)).getText().toString());
        ((EditText) account.findViewById(R.id.edt_cnki_account)).setText("zhang0320");
        ((EditText) account.findViewById(R.id.edt_id)).setText("110101199001011237");
        account.findViewById(R.id.btn_makesure_personinfo).performClick();
        idleUntil(account::isFinishing);
        // Checking the same title and author again now reports the prize as already taken.
        info.findViewById(R.id.btn_firstissue_manuscript_next).performClick();
        idleUntil(() -> "该稿件奖金已领取".equals(ShadowToast.getTextOfLatestToast()));

        // the taken tab shows the prize; its detail shows the account and the time it was taken
        FirstIssueMoneyActivity again = Robolectric.buildActivity(FirstIssueMoneyActivity.class).setup().get();
        ViewPager pages = again.findViewById(R.id.vp_ac_firstissue);
        // Index 1 is the tab listing taken prizes, and its rows load after the switch, hence the
        // wait.
        pages.setCurrentItem(1);
        idleUntil(() -> withText(laidOut(pages), "基于深度学习的图像识别研究") != null && withText(pages, "已领取") != null);
        // The status button is searched only within the row holding the title, so a taken label on
        // another row cannot be clicked by mistake.
        View row = (View) withText(pages, "基于深度学习的图像识别研究").getParent();
        withText(row, "已领取").performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        View detail = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        assertEquals("zhang0320", ((TextView) detail.findViewById(R.id.tv_prize_account)).getText().toString());
        // Only the date part is compared, because the shown take time is today's date followed by
        // more text.
        assertTrue(((TextView) detail.findViewById(R.id.tv_prize_take_time)).getText().toString()
                .startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }
}
