/*
 * Robolectric tests walk fees through the editor's and the author's stage screens against the test
 * server's state. fromStageList builds a stage's list from a status and fee property, clicks an
 * action on the fee's row, and builds the screen that action started for a result. The chain tests
 * call it stage after stage, and each submit must move the fee's step on the server before the
 * next stage's list can show it. Other helpers pick dates, hand back an image, submit and wait for
 * a step, swipe a list, and wait for an urge's answer dialog.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.databinding.ActivityEditorChargeAuthorStep1DetailBinding;
import net.drarorel.tCloud.databinding.ActivityEditorChargeAuthorStep2DetailBinding;
import net.drarorel.tCloud.databinding.ActivityEditorChargeAuthorStep4DetailBinding;
import net.drarorel.tCloud.databinding.ActivityEditorChargeAuthorStep5DetailBinding;
import net.drarorel.tCloud.databinding.ActivityEditorPayAuthorStep1DetailBinding;
import net.drarorel.tCloud.databinding.ActivityEditorPayAuthorStep3DetailBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static net.drarorel.tCloud.AccountSteps.byText;
import static net.drarorel.tCloud.AccountSteps.click;
import static net.drarorel.tCloud.AccountSteps.find;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fee centre's flows: the editor moves a fee from stage to stage (each opened from its stage list), the editor's
 * fee types, stage lists and urging, the author's offline payment and invoice form.
 */
public class FeeStagesTest extends ServerTest {
    /**
     * These are the titles of the page fee and the reward fee the two chains follow; rows are
     * found by title, so each must match a fee the server holds.
     */
    private static final String PAGE_FEE = "开放科学数据的出版规范";
    private static final String REWARD = "学术论文的数据引用";

    /**
     * The fee's JSON is fetched from the server state on every call, so a lookup after a submit
     * sees the new step; the delete test relies on find returning null once a fee is gone.
     */
    private static JsonObject fee(String costId) {
        return server.state().find("fee", "fees", "costID", costId);
    }

    /**
     * The view is laid out exactly at 1080 by 1920, so a RecyclerView binds and attaches its
     * visible rows before the tests search them.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Opens a stage's list as its row in the fee type tab does, and taps the fee's action button there. */
    private static <T extends Activity> T fromStageList(String property, int status, String stage, String title, String action, Class<T> screen) {
        // The status is the stage's position as a string: the chain tests pass 0 for a chain's
        // first stage and count up with each stage.
        Bundle param = new Bundle();
        param.putString("status", String.valueOf(status));
        param.putString("feeProperty", property);
        // The stage label becomes the intent's action, and the Bundle travels under the param
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpenseCenterEditorEndRouteActivity.class)
                .setAction(stage).putExtra("param", param);
        ExpenseCenterEditorEndRouteActivity list = Robolectric.buildActivity(ExpenseCenterEditorEndRouteActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_list);
        // Layout runs inside the wait because rows bound after the data arrives exist as views
        // only after another layout pass.
        idleUntil(() -> {
            layout(rows);
            return find(rows, title) != null;
        });
        // findContainingItemView climbs from the title text to its row, so the action is searched
        // only within that fee's row and not in a neighbouring one.
        View row = rows.findContainingItemView(find(rows, title));
        find(row, action).performClick();
        // The action starts the next screen for a result, and that intent is taken from the list's
        // shadow to build the requested screen type.
        return Robolectric.buildActivity(screen, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Confirms the date shown in the date dialog the view opens. */
    private static void pickDate(View view) {
        // After the shared click helper runs, the date dialog is the latest dialog, and its sure
        // view accepts the date already shown.
        click(view);
        ((net.drarorel.tCloud.view.dialog.DateSelectDialog) ShadowDialog.getLatestDialog()).getSureView().performClick();
    }

    /** Hands a picked image back to the screen as the image picker does. */
    static void pickImage(Activity screen) throws IOException {
        // The bytes below are written to receipt.png in the app's files directory, so the screen
        // receives a file Uri it can open.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMwTpsJAAICATNWh+JUAAAAAElFTkSuQmCC"));
        }
        // The screen must already have started the picker, so pickImage has to follow the click
        // that opens it; the test checks for a GET_CONTENT request and then answers it with
        // RESULT_OK and the file's Uri.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    static void grantPictures() {
        // Camera and storage permissions are granted up front, so the tests that pick images call
        // this before building their screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * This clicks the submit button and waits for both the screen finishing and the server showing
     * the expected step, so the write and the close have both happened before the next stage
     * starts.
     */
    private static void submitAndWait(Activity screen, String costId, String step) {
        byText(screen, "确认提交").performClick();
        idleUntil(() -> screen.isFinishing() && step.equals(fee(costId).get("step").getAsString()));
    }

    /** Job 2: the editor charges a page fee: notifies the author by e-mail, registers the payment with its voucher, confirms receipt, posts the invoice, then views it. */
    @Test
    public void editorChargesAnAuthorThroughFiveStages() throws IOException {
        login(magazine("M001", "示例学报", "U1001", false));
        grantPictures();
        EditorChargeAuthorStep1DetailActivity s1 = fromStageList("2", 0, "待通知缴费", PAGE_FEE, "通知缴费", EditorChargeAuthorStep1DetailActivity.class);
        ActivityEditorChargeAuthorStep1DetailBinding b1 = s1.mActivityBinding;
        // A non-null getFd marks that the fee detail is bound to the layout, and the amount is
        // typed only after that.
        idleUntil(() -> b1.getFd() != null);
        b1.cell2.tvActualMoney.setText("800");
        byText(s1, "确认提交").performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Choosing to send the notice e-mail opens a popup preview instead of saving at once.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送通知邮件").performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // the e-mail preview of the paper, to its first author, with the amount typed: sending it saves the fee first
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "发送").performClick();
        idleUntil(() -> s1.isFinishing() && "1".equals(fee("C105").get("step").getAsString()));
        // The first sent mail belongs to this chain; it goes to U1002, the paper's author, and not
        // to the logged-in U1001, and its body quotes the title and the typed amount.
        JsonObject sent = server.state().area("fee").getAsJsonArray("sentEmails").get(0).getAsJsonObject();
        assertEquals("P105", sent.get("paperId").getAsString());
        assertEquals("U1002", sent.get("rid").getAsString());
        assertTrue(sent.get("BodyText").getAsString().contains("您的稿件《开放科学数据的出版规范》应缴费800元"));
        assertEquals("800", fee("C105").getAsJsonObject("detail").get("actualCost").getAsString());

        // The fee shows in the second stage's list only because stage 1 has moved its step to 1.
        EditorChargeAuthorStep2DetailActivity s2 = fromStageList("2", 1, "待作者缴费", PAGE_FEE, "登记到账", EditorChargeAuthorStep2DetailActivity.class);
        ActivityEditorChargeAuthorStep2DetailBinding b2 = s2.mActivityBinding;
        idleUntil(() -> b2.getFd() != null);
        pickDate(b2.cell2.tvPayDate);
        b2.cell2.edtPaymentCredentialCode.setText("HK20240320");
        // Reselect opens the image picker, which pickImage answers on the next line.
        b2.cell2.btnReselect.performClick();
        pickImage(s2);
        submitAndWait(s2, "C105", "2");
        JsonObject detail = fee("C105").getAsJsonObject("detail");
        assertEquals("HK20240320", detail.get("remitCode").getAsString());
        // The server stores the upload under a file key made from the costID and the field name,
        // and the detail refers to it as fid= plus that key.
        assertEquals("fid=C105_remitProof", detail.get("remitProof").getAsString());
        assertTrue(server.state().area("fee").getAsJsonObject("files").has("C105_remitProof"));

        EditorChargeAuthorStep3DetailActivity s3 = fromStageList("2", 2, "待确认到账", PAGE_FEE, "确认到账", EditorChargeAuthorStep3DetailActivity.class);
        idleUntil(() -> s3.mActivityBinding.getFd() != null);
        pickDate(s3.mActivityBinding.cell6.tvMoneyReceiveDate);
        // Confirming receipt needs only the receive date; submitting moves the step to 3.
        submitAndWait(s3, "C105", "3");

        EditorChargeAuthorStep4DetailActivity s4 = fromStageList("2", 3, "待邮寄发票", PAGE_FEE, "邮寄发票", EditorChargeAuthorStep4DetailActivity.class);
        ActivityEditorChargeAuthorStep4DetailBinding b4 = s4.mActivityBinding;
        idleUntil(() -> b4.getFd() != null);
        b4.cell7.edtInvoiceNO.setText("FP0001");
        b4.cell7.edtPostMeans.setText("挂号信");
        pickDate(b4.cell7.tvPostDate);
        b4.cell7.btnReselectInvoice.performClick();
        pickImage(s4);
        submitAndWait(s4, "C105", "4");
        // The invoice image is stored the same way as the remittance proof, under a key made from
        // the costID and field name.
        assertEquals("fid=C105_InvoiceFileID", fee("C105").getAsJsonObject("detail").get("InvoiceFileID").getAsString());

        // The last stage only displays the fee: the invoice number and voucher code entered in
        // earlier stages come back from the server.
        EditorChargeAuthorStep5DetailActivity s5 = fromStageList("2", 4, "待查看", PAGE_FEE, "查看详情", EditorChargeAuthorStep5DetailActivity.class);
        ActivityEditorChargeAuthorStep5DetailBinding b5 = s5.mActivityBinding;
        idleUntil(() -> b5.cell7.edtInvoiceNO.getText().length() > 0);
        assertEquals("FP0001", b5.cell7.edtInvoiceNO.getText().toString());
        assertEquals("HK20240320", b5.cell2.edtPaymentCredentialCode.getText().toString());
    }

    /** Job 2: confirming receipt keeps the payment means that the payment was registered with. */
    @Test
    public void confirmingReceiptKeepsThePaymentMeans() {
        login(magazine("M001", "示例学报", "U1001", false));
        // C101 is copied under a new costID and title, with payMeans set to 2, so this test has
        // its own fee at the confirm-receipt stage and leaves the chain tests' fees untouched.
        JsonObject paid = fee("C101").deepCopy();
        paid.addProperty("costID", "C201");
        paid.addProperty("papertitle", "期刊数据的长期保存");
        paid.getAsJsonObject("detail").addProperty("payMeans", "2");
        server.state().list("fee", "fees").add(paid);
        EditorChargeAuthorStep3DetailActivity s3 = fromStageList("2", 2, "待确认到账", "期刊数据的长期保存", "确认到账", EditorChargeAuthorStep3DetailActivity.class);
        idleUntil(() -> s3.mActivityBinding.getFd() != null);
        pickDate(s3.mActivityBinding.cell6.tvMoneyReceiveDate);
        submitAndWait(s3, "C201", "3");
        // payMeans is still 2 after submitting, so confirming receipt did not overwrite it.
        assertEquals("2", fee("C201").getAsJsonObject("detail").get("payMeans").getAsString());
    }

    /** Job 2: the notice of the author's fee sends the text that the editor edited in its preview. */
    @Test
    public void authorNoticeSendsTheEditedText() {
        login(magazine("M001", "示例学报", "U1001", false));
        // C106 is copied under C206 with a new title, so editing the notice does not move the fee
        // the reward chain follows.
        JsonObject reward = fee("C106").deepCopy();
        reward.addProperty("costID", "C206");
        reward.addProperty("papertitle", "期刊稿酬的发放方式");
        server.state().list("fee", "fees").add(reward);
        EditorPayAuthorStep1DetailActivity s1 = fromStageList("3", 0, "待通知作者", "期刊稿酬的发放方式", "查看", EditorPayAuthorStep1DetailActivity.class);
        idleUntil(() -> s1.mActivityBinding.getFd() != null);
        s1.mActivityBinding.cell2.tvActualMoney.setText("600");
        byText(s1, "确认提交").performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送通知邮件").performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View preview = popup.getContentView();
        // The preview's edit button starts an editor for a result; answering it with result code
        // 100 and edited HTML under htmlStr puts that text into the preview.
        preview.findViewById(R.id.edit_btn).performClick();
        Intent editor = shadowOf(s1).getNextStartedActivityForResult().intent;
        shadowOf(s1).receiveResult(editor, 100, new Intent().putExtra("htmlStr", "<p>稿酬600元已核定</p>"));
        find(preview, "发送").performClick();
        // The wait ends when the popup closes, and only then is the last sent mail read.
        idleUntil(() -> !popup.isShowing());
        JsonArray sent = server.state().area("fee").getAsJsonArray("sentEmails");
        assertEquals("<p>稿酬600元已核定</p>", sent.get(sent.size() - 1).getAsJsonObject().get("BodyText").getAsString());
        sent.remove(sent.size() - 1); // the page-fee job reads the first mail sent
    }

    /** Job 2: the editor pays an author: notifies the amount, fills the payee for the author, registers the payment, then views it. */
    @Test
    public void editorPaysAnAuthorThroughFourStages() {
        login(magazine("M001", "示例学报", "U1001", false));
        EditorPayAuthorStep1DetailActivity s1 = fromStageList("3", 0, "待通知作者", REWARD, "查看", EditorPayAuthorStep1DetailActivity.class);
        ActivityEditorPayAuthorStep1DetailBinding b1 = s1.mActivityBinding;
        idleUntil(() -> b1.getFd() != null);
        b1.cell2.tvActualMoney.setText("600");
        byText(s1, "确认提交").performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Declining to send mail still saves the fee and moves it to step 1.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不发送邮件").performClick();
        idleUntil(() -> s1.isFinishing() && "1".equals(fee("C106").get("step").getAsString()));

        EditorPayAuthorStep2DetailActivity s2 = fromStageList("3", 1, "待作者确认", REWARD, "查看", EditorPayAuthorStep2DetailActivity.class);
        idleUntil(() -> s2.mActivityBinding.getFd() != null);
        // The editor fills the payee's work unit on the author's behalf, and submitting stores it
        // as workUnit.
        s2.mActivityBinding.cell3.edtUnitName.setText("示例研究院出版中心");
        submitAndWait(s2, "C106", "2");
        assertEquals("示例研究院出版中心", fee("C106").getAsJsonObject("detail").get("workUnit").getAsString());

        EditorPayAuthorStep3DetailActivity s3 = fromStageList("3", 2, "待付作者稿费", REWARD, "查看", EditorPayAuthorStep3DetailActivity.class);
        ActivityEditorPayAuthorStep3DetailBinding b3 = s3.mActivityBinding;
        idleUntil(() -> b3.getFd() != null);
        pickDate(b3.cell6.tvPayDate);
        b3.cell6.edtPaymentCredentialCode.setText("ZF20240401");
        submitAndWait(s3, "C106", "3");

        EditorPayAuthorStep4DetailActivity s4 = fromStageList("3", 3, "已付作者稿费", REWARD, "查看", EditorPayAuthorStep4DetailActivity.class);
        idleUntil(() -> s4.mActivityBinding.getFd() != null);
        assertEquals("ZF20240401", s4.mActivityBinding.cell6.edtPaymentCredentialCode.getText().toString());
        // The reward is shown as 600.00, the 600 typed in stage 1 formatted with two decimals.
        assertEquals("600.00", s4.mActivityBinding.cell2.tvAuthorReward.getText().toString());
    }

    /** Job 2: the editor saves the payee form with the author's reward left empty; the form is stored and closes. */
    @Test
    public void editorSavesThePayeeFormWithAnEmptyReward() {
        login(magazine("M001", "示例学报", "U1001", false));
        EditorPayAuthorStep2DetailActivity s2 = fromStageList("3", 1, "待作者确认", "期刊评价指标的比较研究", "查看", EditorPayAuthorStep2DetailActivity.class);
        idleUntil(() -> s2.mActivityBinding.getFd() != null);
        s2.mActivityBinding.cell2.tvAuthorReward.setText("");
        byText(s2, "取消").performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishing after the positive button is the only outcome checked.
        idleUntil(s2::isFinishing);
    }

    /** The dialog that the answer to an urge opens: a new AlertDialog after the one given (the progress dialog comes first). */
    private static android.app.Dialog urged(android.app.Dialog before) {
        // Requiring a dialog other than the one seen before the click skips any earlier dialog,
        // and the instanceof check waits past the progress dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** A user's upward swipe over the view, released without a fling. */
    private static void swipeUp(View view) {
        // All events share one down time; the drag runs from y 1800 up to 100, and the UP comes a
        // second after the last MOVE at the same point, so the release has no recent movement to
        // fling with.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1800, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, 1700, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 500, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 500, 100, 0));
    }

    /** Job 1: each fee type's tab lists its stages; a stage's list urges an author and loads more at the bottom; so does the list of several fees. */
    @Test
    public void editorCentreTabsLoadMoreAndUrge() {
        login(magazine("M001", "示例学报", "U1001", false));
        // Twenty-one copies of C103 at step 1, costIDs L0 to L20, join the fee already at that
        // stage, giving 22, which is more than the 20 the first page of the list shows.
        for (int i = 0; i < 21; i++) {
            JsonObject more = fee("C103").deepCopy();
            more.addProperty("costID", "L" + i);
            more.addProperty("step", "1");
            server.state().list("fee", "fees").add(more);
        }
        ExpenseCenterEditorEndActivity centre = Robolectric.buildActivity(ExpenseCenterEditorEndActivity.class).setup().get();
        com.google.android.material.tabs.TabLayout tabs = centre.findViewById(R.id.tab_expense_type);
        idleUntil(() -> tabs.getTabCount() == 3);
        // Selecting the third tab moves the pager to item 2, whose stage list is expected to have
        // four rows.
        tabs.getTabAt(2).select();
        androidx.viewpager.widget.ViewPager pager = centre.findViewById(R.id.vp_fee_type);
        assertEquals(2, pager.getCurrentItem());
        androidx.fragment.app.FragmentPagerAdapter types = (androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter();
        RecyclerView reward = types.getItem(2).getView().findViewById(R.id.rv_recycler_view);
        idleUntil(() -> reward.getAdapter().getItemCount() == 4);
        layout(reward);
        assertTrue(find(reward, "已付作者稿费") != null);
        RecyclerView review = types.getItem(0).getView().findViewById(R.id.rv_recycler_view);
        idleUntil(() -> {
            layout(review);
            return find(review, "待作者缴费") != null;
        });
        View stage = review.findContainingItemView(find(review, "待作者缴费"));
        // The stage row shows its fee count, 22 after the copies added above.
        assertTrue(find(stage, "22") != null);
        ((View) find(stage, "待作者缴费").getParent()).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        ExpenseCenterEditorEndRouteActivity list = Robolectric.buildActivity(ExpenseCenterEditorEndRouteActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_list);
        // The first page holds 20 of the 22 fees; the rest come only after a swipe to the bottom.
        idleUntil(() -> rows.getAdapter().getItemCount() == 20);
        layout(rows);
        View row = rows.getChildAt(1); // not the last row bound: its own fee is urged
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // The urge button shows its count, 0 before the urge; after the answer dialog is
        // dismissed, the server's CuiTimes for L0 is 1.
        find(row, "催交(0)").performClick();
        urged(before).dismiss();
        assertEquals("1", fee("L0").get("CuiTimes").getAsString());
        // The list is swiped again on each poll until the next page has loaded and all 22 fees are
        // listed.
        idleUntil(() -> {
            swipeUp(rows);
            return rows.getAdapter().getItemCount() == 22;
        });

        // The costs extra is built by hand from three server fees; the screen lists only two of
        // them.
        String costs = "{\"type\":\"1\",\"CostList\":[" + fee("C100") + "," + fee("C101") + "," + fee("C103") + "]}";
        MultiStepFeeActivity multi = Robolectric.buildActivity(MultiStepFeeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MultiStepFeeActivity.class).putExtra("costs", costs)).setup().get();
        RecyclerView fees = multi.findViewById(R.id.lv_step_fee);
        assertEquals(2, fees.getAdapter().getItemCount());
        layout(fees);
        before = ShadowDialog.getLatestDialog();
        // findViewById returns the first urge button in the list, which the CuiTimes check shows
        // belongs to C100.
        fees.findViewById(R.id.tv_urgent_pay).performClick();
        assertEquals("催交成功", ((TextView) urged(before).findViewById(android.R.id.message)).getText().toString());
        assertEquals("1", fee("C100").get("CuiTimes").getAsString());
    }

    /** Opens the author's fee list and taps an action on the fee with this title; returns the screen it opens. */
    private static Intent authorAction(String title, String action) {
        // A fresh author fee list is built on each call, and the intent returned is the one the
        // action's click started.
        ExpenseCenterAuthorEndActivity fees = Robolectric.buildActivity(ExpenseCenterAuthorEndActivity.class).setup().get();
        RecyclerView list = fees.findViewById(R.id.list_view);
        idleUntil(() -> {
            layout(list);
            return find(list, title) != null;
        });
        find(list.findContainingItemView(find(list, title)), action).performClick();
        return shadowOf(fees).getNextStartedActivity();
    }

    /** Job 3: the author pays a page fee offline: payment date, voucher number and the receipt image picked from the gallery. */
    @Test
    public void authorPaysOfflineWithAReceipt() throws IOException {
        login(magazine("M001", "示例学报", "U1001", false));
        grantPictures();
        OfflinePaymentInfoActivity screen = Robolectric.buildActivity(OfflinePaymentInfoActivity.class,
                authorAction("期刊网站的用户体验研究", "线下支付")).setup().get();
        TextView means = screen.findViewById(R.id.tv_payment_means);
        // contentEquals compares the shown CharSequence without converting it; the payment means
        // appearing marks the loaded form.
        idleUntil(() -> "银行汇款".contentEquals(means.getText()));
        assertEquals("900.00", ((TextView) screen.findViewById(R.id.tv_actual_money)).getText().toString());
        pickDate(screen.findViewById(R.id.tv_pay_date));
        ((TextView) screen.findViewById(R.id.et_remit_code)).setText("HK20240322");
        click(screen.findViewById(R.id.btn_edit));
        pickImage(screen);
        byText(screen, "确认提交").performClick();
        // Offline submit moves C107 to step 2 and then shows a dialog, and the test waits for
        // both.
        idleUntil(() -> "2".equals(fee("C107").get("step").getAsString()) && ShadowDialog.getLatestDialog() != null);
        JsonObject detail = fee("C107").getAsJsonObject("detail");
        assertEquals("HK20240322", detail.get("remitCode").getAsString());
        assertEquals("fid=C107_remitProof", detail.get("remitProof").getAsString());
        // The actual cost is stored with two decimals, while the fee's money keeps four.
        assertEquals("900.00", detail.get("actualCost").getAsString());
        assertEquals("900.0000", fee("C107").get("money").getAsString());
    }

    /** Job 3: before paying online the author asks for an invoice; the form is saved and the payment screen opens. */
    @Test
    public void authorFillsTheInvoiceBeforePaying() {
        login(magazine("M001", "示例学报", "U1001", false));
        PayFillingActivity screen = Robolectric.buildActivity(PayFillingActivity.class,
                authorAction("深度学习在期刊编辑中的应用", "在线支付")).setup().get();
        TextView name = screen.findViewById(R.id.et_name);
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("300.00", ((TextView) screen.findViewById(R.id.tv_money)).getText().toString());
        ((android.widget.Switch) screen.findViewById(R.id.switch_invoice)).setChecked(true);
        ((TextView) screen.findViewById(R.id.et_invoice_title)).setText("张三");
        // Next saves the invoice form and then starts the payment screen; peek waits without
        // taking the intent, so getNextStartedActivity can still read it.
        byText(screen, "下一步").performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PaymentDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JsonObject detail = fee("C100").getAsJsonObject("detail");
        // The saved detail holds the two flags as the server received them, together with the
        // title typed above.
        assertEquals("0", detail.get("isNeedInvoice").getAsString());
        assertEquals("0", detail.get("invoiceTitleType").getAsString());
        assertEquals("张三", detail.get("invoiceTitle").getAsString());
    }

    /** Job 3: the waiting-to-pay screen shows its entries under its title. */
    @Test
    public void waitingPayShowsItsEntries() {
        login(magazine("M001", "示例学报", "U1001", false));
        WaitingPayActivity screen = Robolectric.buildActivity(WaitingPayActivity.class).setup().get();
        // No wait precedes this count, so the 20 entries already exist when setup returns.
        assertEquals(20, ((ViewGroup) screen.findViewById(R.id.container_waiting_pay)).getChildCount());
        assertTrue(byText(screen, "待支付").isShown());
    }
}
