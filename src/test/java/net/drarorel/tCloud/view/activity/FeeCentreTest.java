/*
 * Tests the fee centre's screens one at a time. Each test logs into magazine M001 and builds a
 * screen straight from an intent, some carrying a FeeBean or InfoBean. It then waits with
 * idleUntil for the server's data to reach a view and checks shown texts, the screen that was
 * started, or the fee records in the server's state. Fees are named by costID, so each test's fee
 * id picks the server record it reads or changes. Where rows are searched by text, the content is
 * first measured and laid out by hand at 1080 by 1920.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.widget.TextView;

import net.drarorel.network.api.response.entities.FeeBean;
import net.drarorel.network.api.response.entities.expenses.ExpensesCenterEntity.InfoBean;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.databinding.ActivityEditorChargeAuthorStep2DetailBinding;

import org.junit.Test;
import org.robolectric.Robolectric;

import static net.drarorel.tCloud.AccountSteps.find;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fee centre: the editor's detail screens (data binding) and the author's fee list. */
public class FeeCentreTest extends ServerTest {

    /** A fee of the author's fee list as the list hands it to the screen it opens. */
    private static InfoBean infoBean(String costId, String paperId, String feeProperty, String step) {
        // Sets only the four fields every caller passes; tests fill in title, number, money and
        // urgency as they need them.
        InfoBean bean = new InfoBean();
        bean.costID = costId;
        bean.paperid = paperId;
        bean.feeProperty = feeProperty;
        bean.step = step;
        return bean;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Job 2: the editor opens a review fee waiting for payment; the bound cells show the fee's invoice data. */
    @Test
    public void editorChargeStepShowsTheFeeThroughDataBinding() {
        login(magazine("M001", "示例学报", "U1001", false));
        FeeBean fee = new FeeBean();
        fee.setCostID("C100");
        fee.setMgid("M001");
        fee.setPaperid("P100");
        fee.setFeeProperty("1");
        fee.setPapernum("GX-2024-001");
        fee.setPapertitle("深度学习在期刊编辑中的应用");
        fee.setIsUrgent("0");
        // The stage label is passed as the intent's action, and the fee as the fee_bean extra.
        Intent intent = new Intent("待作者缴费").putExtra("fee_bean", fee);
        EditorChargeAuthorStep2DetailActivity screen =
                Robolectric.buildActivity(EditorChargeAuthorStep2DetailActivity.class, intent).setup().get();
        // The screen's binding is read directly, so each cell's views can be reached through their
        // binding fields.
        ActivityEditorChargeAuthorStep2DetailBinding b = screen.mActivityBinding;
        // Waits on the invoice title, a field filled from the server, before the other cells are
        // checked.
        idleUntil(() -> text(b.cell3.edtInvoiceTitle).length() > 0);
        assertEquals("GX-2024-001", text(b.cell1.edtPaperNO));
        assertEquals("示例大学", text(b.cell3.edtInvoiceTitle));
        assertEquals("12100000400000000X", text(b.cell3.layoutUnitInfo.edtTaxpayerID));
        assertEquals("张三", text(b.cell4.edtInvoiceReceiverName));
        assertEquals("北京市海淀区示例路1号", text(b.cell4.edtInvoiceReceiverAddress));
    }

    /** Job 3: the author's fee list shows the author's fees; paying a review fee online opens the pay form. */
    @Test
    public void authorFeeListOpensOnlinePayment() {
        login(magazine("M001", "示例学报", "U1001", false));
        ExpenseCenterAuthorEndActivity screen = Robolectric.buildActivity(ExpenseCenterAuthorEndActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.list_view);
        // At least three fees must be in the adapter before the layout pass.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        android.view.View content = screen.findViewById(android.R.id.content);
        // An exact 1080 by 1920 measure and layout makes the list create its row views, so the
        // text search can reach them.
        content.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        assertTrue(find(content, "稿号GX-2024-001") != null);
        // The online-pay button on a fee's row opens the pay form.
        find(content, "在线支付").performClick();
        assertEquals(PayFillingActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 4: an author fee past confirmation shows the payee's bank details from the server. */
    @Test
    public void checkPayeeInfoShowsTheBankAccount() {
        login(magazine("M001", "示例学报", "U1001", false));
        // Fee C102 is looked up on the server by its costID to fill the payee details.
        InfoBean bean = infoBean("C102", "P102", "3", "2");
        bean.papertitle = "期刊评价指标的比较研究";
        bean.papernum = "GX-2024-003";
        Intent intent = new Intent().putExtra("info_bean", bean);
        // setClass gives the intent an explicit component.
        CheckPayeeInfoActivity screen = Robolectric.buildActivity(CheckPayeeInfoActivity.class,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), CheckPayeeInfoActivity.class)).setup().get();
        TextView account = screen.findViewById(R.id.et_bank_account);
        idleUntil(() -> account.getText().length() > 0);
        assertEquals("6222000000000000", text(account));
        assertEquals("银行汇款", text(screen.findViewById(R.id.tv_payment_means)));
        assertEquals("北京市", text(screen.findViewById(R.id.et_open_account_province)));
    }

    /** Job 1: the editor opens the fee centre, a fee type's stage list (data-bound rows), and deletes a fee by a long press. */
    @Test
    public void editorStageListDeletesAFee() {
        login(magazine("M001", "示例学报", "U1001", false));
        ExpenseCenterEditorEndActivity centre = Robolectric.buildActivity(ExpenseCenterEditorEndActivity.class).setup().get();
        com.google.android.material.tabs.TabLayout tabs = centre.findViewById(R.id.tab_expense_type);
        // The three fee-type tabs, and then five stages in the stage list, must load before the
        // layout pass.
        idleUntil(() -> tabs.getTabCount() == 3);
        androidx.recyclerview.widget.RecyclerView stages = centre.findViewById(R.id.rv_recycler_view);
        idleUntil(() -> stages.getAdapter() != null && stages.getAdapter().getItemCount() == 5);
        android.view.View content = centre.findViewById(android.R.id.content);
        content.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        ((android.view.View) find(stages, "待通知缴费").getParent()).performClick();
        // The stage row clicked above is the parent of its label, and the intent it started opens
        // the route screen.
        Intent intent = shadowOf(centre).getNextStartedActivity();
        ExpenseCenterEditorEndRouteActivity screen =
                Robolectric.buildActivity(ExpenseCenterEditorEndRouteActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.recycler_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Plain ints used as measure specs have UNSPECIFIED mode with those sizes; the layout call
        // then places the list at 1080 by 1920.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        android.view.View row = list.getChildAt(0);
        assertTrue(find(row, "编辑加工中的规范问题") != null);
        row.performClick();
        // A long press raises the delete confirmation; its positive button confirms, and the test
        // waits until fee C103 is gone from the server's state.
        row.performLongClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> server.state().find("fee", "fees", "costID", "C103") == null);
    }

    /** Job 4: the author confirms the payee's bank details, picking the bank's province and city, and submits them. */
    @Test
    public void authorConfirmsPayeeWithTheCityPicker() {
        login(magazine("M001", "示例学报", "U1001", false));
        InfoBean bean = infoBean("C104", "P104", "3", "1");
        bean.papertitle = "科技期刊的同行评议改革";
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ConfirmPayeeInfoActivity.class)
                .putExtra("info_bean", bean);
        ConfirmPayeeInfoActivity screen = Robolectric.buildActivity(ConfirmPayeeInfoActivity.class, intent).setup().get();
        TextView payee = screen.findViewById(R.id.et_payee);
        // The payee field is filled from the server, and the city picker is opened only after
        // that.
        idleUntil(() -> payee.getText().length() > 0);
        screen.findViewById(R.id.et_open_account_city).performClick();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The picker is reached by position: the first child of the dialog's content, then its
        // second child as the row of wheels, with the province wheel first and the city wheel
        // second. A change in the picker's layout moves these indices.
        android.view.ViewGroup wheels = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        android.view.ViewGroup row = (android.view.ViewGroup) wheels.getChildAt(1);
        net.drarorel.tCloud.feature.ui.expense.citypicker.WheelView province =
                (net.drarorel.tCloud.feature.ui.expense.citypicker.WheelView) row.getChildAt(0);
        // Picks the province by its index among the displayed values, then the first city of that
        // province.
        province.setCurrentItem(java.util.Arrays.asList(province.getDisplayedValues()).indexOf("江苏省"));
        ((net.drarorel.tCloud.feature.ui.expense.citypicker.WheelView) row.getChildAt(1)).setCurrentItem(0);
        find(wheels, "确定").performClick();
        // Confirming writes both picks into the screen's fields.
        assertEquals("江苏省", text(screen.findViewById(R.id.et_open_account_province)));
        assertEquals("南京市", text(screen.findViewById(R.id.et_open_account_city)));
        find(screen.getWindow().getDecorView(), "确认提交").performClick();
        // Submitting moves fee C104 from step 1 to step 2 on the server and stores the chosen
        // province and city in its detail.
        idleUntil(() -> "2".equals(server.state().find("fee", "fees", "costID", "C104").get("step").getAsString()));
        com.google.gson.JsonObject detail = server.state().find("fee", "fees", "costID", "C104").getAsJsonObject("detail");
        assertEquals("江苏省", detail.get("openBankProvince").getAsString());
        assertEquals("南京市", detail.get("openBankCity").getAsString());
    }

    /** Job 3: paying a review fee online goes to Alipay, whose stand-in answers unpaid: the screen says so and the fee stays unpaid. */
    @Test
    public void onlinePaymentIsReportedUnpaid() {
        login(magazine("M001", "示例学报", "U1001", false));
        // Grants these permissions up front, so any runtime check for them passes during the pay
        // flow.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.ACCESS_WIFI_STATE, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        InfoBean bean = infoBean("C100", "P100", "1", "1");
        bean.money = "300.00";
        bean.papernum = "GX-2024-001";
        bean.papertitle = "深度学习在期刊编辑中的应用";
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PaymentDetailActivity.class)
                .putExtra("info_bean", bean);
        PaymentDetailActivity screen = Robolectric.buildActivity(PaymentDetailActivity.class, intent).setup().get();
        screen.findViewById(R.id.tv_pay).performClick();
        // The failure toast appears once the pay attempt returns, and it must match the exact text
        // asserted below.
        idleUntil(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        assertEquals("支付失败6001", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The fee's step on the server stays 1 after the failed payment.
        assertEquals("1", server.state().find("fee", "fees", "costID", "C100").get("step").getAsString());
    }

    /** Job 3: the author views a paid page fee's payment details (read-only). */
    @Test
    public void checkExpenseInfoShowsThePayment() {
        login(magazine("M001", "示例学报", "U1001", false));
        InfoBean bean = infoBean("C101", "P101", "2", "2");
        // The bean's money has four decimals, while the actual-money field below must show two:
        // 1200.0000 becomes 1200.00.
        bean.money = "1200.0000";
        bean.papernum = "GX-2024-002";
        bean.papertitle = "学术出版的开放获取模式";
        bean.IsUrgent = "1";
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CheckExpenseInfoActivity.class)
                .putExtra("info_bean", bean);
        CheckExpenseInfoActivity screen = Robolectric.buildActivity(CheckExpenseInfoActivity.class, intent).setup().get();
        TextView code = screen.findViewById(R.id.tv_remit_code);
        // The remit code comes from the server, so it is the field polled before the others are
        // checked.
        idleUntil(() -> code.getText().length() > 0);
        assertEquals("HK20240308", text(code));
        assertEquals("银行汇款", text(screen.findViewById(R.id.tv_pay_way)));
        assertEquals("1200.00", text(screen.findViewById(R.id.tv_actual_money)));
    }

    /** Job 3: a fee whose detail the server does not know answers an error code; the loading dialog closes anyway. */
    @Test
    public void checkExpenseInfoClosesLoadingOnAnErrorAnswer() {
        login(magazine("M001", "示例学报", "U1001", false));
        InfoBean bean = infoBean("C999", "P999", "2", "2");
        bean.money = "100.0000";
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CheckExpenseInfoActivity.class)
                .putExtra("info_bean", bean);
        // Only setup is run and the controller is not kept; the dialog that exists right after
        // setup is the loading dialog.
        Robolectric.buildActivity(CheckExpenseInfoActivity.class, intent).setup();
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof net.drarorel.tCloud.view.widget.MyProgressDialog);
        // C999 is unknown to the server, so the loading dialog must close on the error answer.
        idleUntil(() -> !loading.isShowing());
    }
}
