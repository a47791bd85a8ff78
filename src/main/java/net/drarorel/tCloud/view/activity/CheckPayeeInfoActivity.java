/*
 * Shows a manuscript's payee details read-only. start passes the InfoBean as a serializable extra.
 * initData shows the bean's title and number at once, then fetches the payment detail for that
 * cost and paper on an io thread and fills the form on the main thread through setContent. The
 * loading dialog opened before the request is closed on both success and error. On error, or when
 * Body is null, the fields stay as laid out.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.drarorel.network.api.response.entities.expenses.ExpensesCenterEntity;
import net.drarorel.network.api.response.entities.expenses.OfflinePayInfoEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.Tools;

/**
 * 查看收款信息：作者稿费在确认收款信息之后，只读显示稿件、付款方式和收款人/账户信息。
 */
public class CheckPayeeInfoActivity extends BaseActivity {

    /**
     * initData reads the bean back under the same "info_bean" key and uses it directly, so callers
     * must not pass null.
     */
    public static void start(Context context, ExpensesCenterEntity.InfoBean infoBean) {
        Intent intent = new Intent(context, CheckPayeeInfoActivity.class);
        intent.putExtra("info_bean", infoBean);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_check_payee_info;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> finish());
        titleBar.setTitle(R.string.text_check_payment_info);
    }

    @Override
    protected void initData() {
        ExpensesCenterEntity.InfoBean infoBean = (ExpensesCenterEntity.InfoBean) getIntent().getSerializableExtra("info_bean");
        Tools.setTextSafe(findViewById(R.id.tv_paper_title), infoBean.papertitle);
        Tools.setTextSafe(findViewById(R.id.tv_paper_num), infoBean.papernum);
        LoginUser user = LoginUser.getInstance();
        LoadingUtil.showProgressDialog(this, "loading");
        // The request combines the logged-in user's magazine path, magazine id, magazine user id
        // and role with the bean's costID, paperid and feeProperty.
        HttpManager.getInstance().getExpensesService()
                .getDetail(user.getMagazineUrlPath(), user.currentMagazineID, infoBean.costID, infoBean.paperid,
                        infoBean.feeProperty, user.magazineUserId, user.currentRoleID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    LoadingUtil.closeProgressDialog();
                    if (response.Body != null) {
                        setContent(response.Body);
                    }
                }, e -> LoadingUtil.closeProgressDialog());
    }

    private void setContent(OfflinePayInfoEntity detail) {
        String[] means = getResources().getStringArray(R.array.payment_means);
        int index = -1;
        try {
            // payMeans is a numeric string used as an index into the payment_means array. A
            // non-number or null makes parseInt throw, which leaves index at -1.
            index = Integer.parseInt(detail.payMeans);
        } catch (NumberFormatException ignored) {
        }
        // Index 2 shows means[2] if the array has at least three entries. An index of -1, or one
        // past the end, shows an empty string instead of throwing.
        Tools.setTextSafe(findViewById(R.id.tv_payment_means), index >= 0 && index < means.length ? means[index] : "");
        Tools.setTextSafe(findViewById(R.id.et_payee), detail.actualReceiverName);
        Tools.setTextSafe(findViewById(R.id.et_unit_name), detail.workUnit);
        Tools.setTextSafe(findViewById(R.id.et_id_card), detail.idCard);
        Tools.setTextSafe(findViewById(R.id.et_phone_num), detail.mobilePhone);
        Tools.setTextSafe(findViewById(R.id.et_bank_account), detail.bankAccount);
        Tools.setTextSafe(findViewById(R.id.et_open_bank), detail.openBank);
        Tools.setTextSafe(findViewById(R.id.et_open_account_province), detail.openBankProvince);
        Tools.setTextSafe(findViewById(R.id.et_open_account_city), detail.openBankCity);
        Tools.setTextSafe(findViewById(R.id.et_mailing_address), detail.mailingAddress);
        Tools.setTextSafe(findViewById(R.id.et_postcode), detail.feePostalCode);
        // 银行汇款显示账户，邮局汇款显示地址和邮编
        findViewById(R.id.ll_payee_bank_account_info).setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_payee_post_office_account_info).setVisibility(index == 3 ? View.VISIBLE : View.GONE);
    }
}
