/*
 * Editor screen for confirming the first step of an author's fee: it reuses a shared fee-editing
 * base screen, hides the fields that do not apply, and shows paper number, title and urgency.
 * Submitting first requires an actual amount, then offers three choices in a bottom dialog: submit
 * and email, submit only, or cancel. The email path fetches a preview, shows it in a popup that
 * can open EditorActivity to edit the HTML, then saves and sends. prepareRequestParams turns the
 * actual amount into the next fee stage. mFeeDetail, loaded in getData, must be present before any
 * email call, since those read its template and first author.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import net.drarorel.network.api.response.entities.EmailPreview;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.databinding.ActivityEditorChargeAuthorStep1DetailBinding;
import net.drarorel.tCloud.enums.FeeStageEnum;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.view.widget.EmailPopupWindow;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

/**
 * 作者缴费确认第一步，最后一步有邮件
 */
public class EditorChargeAuthorStep1DetailActivity extends ExpenseCenterEditorEndBaseActivity<ActivityEditorChargeAuthorStep1DetailBinding> implements ExpenseCenterEditorEndBaseActivity.OnSaveOfSubmitClickListener {
    /**
     * Built lazily on the first preview and then reused, so later previews and the edit result
     * refresh the same window.
     */
    private EmailPopupWindow mEmailPopupWindow;
    /**
     * Created once on the first submit and reused; its button handlers are set again on every
     * submit.
     */
    private BottomDialog mEmailDialog;//通知邮件选择弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is assigned before super.onCreate, so it is already non-null for anything
        // the base class's creation step touches.
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_editor_charge_author_step1_detail);
        super.onCreate(savedInstanceState);
        // Routes the base screen's save and submit buttons to onSaveClick and onSubmitClick below.
        setOnSaveOrSubmitListener(this);
    }

    @Override
    protected void getData() {
        super.getData();
        LoadingUtil.showProgressDialog(this, "");
        // The progress dialog closes on both success and error, so a failed load never leaves it
        // spinning.
        mResponseObservable.subscribe(response -> {
            LoadingUtil.closeProgressDialog();
            // A null body leaves the binding without fee data and leaves mFeeDetail null, which
            // the email requests later dereference.
            mFeeDetail = response.Body;
            if (mFeeDetail != null)
                mActivityBinding.setFd(mFeeDetail);
        }, e -> LoadingUtil.closeProgressDialog());
    }

    /**
     * 缴费类型定制化
     */
    @Override
    protected void setPreviews() {
        // mTitleBar is set before super.setPreviews so the base setup can configure the title bar.
        mTitleBar = (TitleBar) mActivityBinding.titleBar;
        super.setPreviews();
        mActivityBinding.cell1.layoutPublishYear.setVisibility(View.GONE);//出版年份隐藏
        mActivityBinding.cell1.layoutPublishPeriod.setVisibility(View.GONE);//期号隐藏
        mActivityBinding.cell1.layoutPaperNum.setVisibility(View.GONE);//论文编号隐藏
        mActivityBinding.cell1.line1.setVisibility(View.GONE);//分割线隐藏
        mActivityBinding.cell1.line2.setVisibility(View.GONE);//分割线隐藏
        mActivityBinding.cell1.line3.setVisibility(View.GONE);//分割线隐藏
        // Only fee property "2" renames the title; any other value keeps the layout's own text.
        if ("2".equals(mFeeBean.getFeeProperty()))
            mActivityBinding.cell2.tvAutoCalculateTitle.setText("参照金额");//待计算金额变为参照金额
        mActivityBinding.cell2.layoutAutoCalculate.setVisibility(View.VISIBLE);//参照金额显示
        mActivityBinding.cell2.layoutIsneedInvoice.setVisibility(View.GONE);//是否需要发票隐藏
        mActivityBinding.cell2.layoutPayDate.setVisibility(View.GONE);//应付款日期隐藏
        mActivityBinding.cell2.layoutPaymentCredential.setVisibility(View.GONE);//付款凭证信息
        mActivityBinding.cell2.layoutPaymentCredentialPic.setVisibility(View.GONE);//付款凭证图片
        mActivityBinding.cell2.layoutPaymentMeans.setVisibility(View.GONE);//支付方式
        mActivityBinding.cell2.layoutPayPerson.setVisibility(View.GONE);//汇款人
        mActivityBinding.cell2.layoutPayPersonName.setVisibility(View.GONE);//汇款人名称
        mActivityBinding.cell2.line0.setVisibility(View.VISIBLE);//分割线显示
        mActivityBinding.cell2.line1.setVisibility(View.GONE);
        mActivityBinding.cell2.line2.setVisibility(View.GONE);
        mActivityBinding.cell2.line3.setVisibility(View.GONE);
        mActivityBinding.cell2.line4.setVisibility(View.GONE);
        mActivityBinding.cell2.line5.setVisibility(View.GONE);
        mActivityBinding.cell2.line6.setVisibility(View.GONE);
        mActivityBinding.cell2.line7.setVisibility(View.GONE);
        mActivityBinding.cell1.edtPaperNO.setText(mFeeBean.getPapernum());
        mActivityBinding.cell1.edtPaperTitle.setText(mFeeBean.getPapertitle());
        String isUrgent = mFeeBean.getIsUrgent();//是否急稿（0：正常，1：加急，其他：特急）
        // "0" gives 正常 and "1" gives 加急; null or any other value, such as "2", falls through to
        // 特急.
        String urgentDegree = "0".equals(isUrgent) ? "正常" : "1".equals(isUrgent) ? "加急" : "特急";
        mActivityBinding.cell1.edtUrgentDegree.setText(urgentDegree);
    }

    //预览邮件
    private void previewEmail(String emailStr, String receiver, String cc, String token) {
        // The popup is built once. Its click handler keeps token from the first call and sends the
        // popup's current HTML; later calls refresh the HTML and toggle visibility.
        if (mEmailPopupWindow == null) {
            mEmailPopupWindow = new EmailPopupWindow(this, view -> {
                if (view.getId() == R.id.edit_btn) {
                    //编辑邮件
                    Intent intent = new Intent(this, EditorActivity.class);
                    Bundle bundle = new Bundle();
                    // The editor opens with the popup's current HTML, including earlier edits;
                    // request code 200 is matched in onActivityResult.
                    bundle.putString("oldHtmlStr", mEmailPopupWindow.getHtml());//携带旧字符串
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 200);
                } else if (view.getId() == R.id.send_btn) {
                    //发送邮件，发送前先保存
                    saveOrSubmit(mFieldParMap);
                    // sendEmail is called right after saveOrSubmit returns, using the popup's
                    // current HTML, which may have been edited.
                    sendEmail(mEmailPopupWindow.getHtml(), mFeeDetail.getNoticeEmailModel(), mFeeBean.getPaperid(), mFeeDetail.getFirstAuthor(), token);
                }
            }, emailStr, receiver, cc);
        } else
            mEmailPopupWindow.updateHtml(emailStr);
        // Each call toggles the popup: dismiss if it is showing, otherwise show it centred over
        // the whole window.
        if (mEmailPopupWindow.isShowing())
            mEmailPopupWindow.dismiss();
        else
            mEmailPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //预览邮件参数请求
    private void previewEmailRequest() {
        // The token defaults to an empty string when none is stored, and is also kept for the send
        // step.
        String token = SharedPfUtil.getParam(this, "token", "");
        // Passes the cost ID, the notice template, the paper ID and the first author; the request
        // runs on the IO scheduler and the result is handled on the main thread. Network errors
        // are swallowed.
        HttpManager.getInstance().sFJApiService.previewEmail(LoginUser.getInstance().getMagazineUrl(), mFeeBean.getCostID(), String.valueOf(9), mFeeDetail.getNoticeEmailModel(), mFeeBean.getPaperid(), mFeeDetail.getFirstAuthor(), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (r != null) {
                        if (ResponseCode.SUCCESS.value.equals(r.Head.RspCode)) {
                            // Only the first preview in the body list is used.
                            EmailPreview emailPreview = (EmailPreview) ((List) r.Body).get(0);
                            StringBuilder builder = new StringBuilder(emailPreview.getBodyText());
                            try {
                                // Replaces the last "费…元" span with the amount typed on screen,
                                // e.g. "应缴费500元" with input 300 becomes "应缴费300元". If the text has
                                // no 元, or no 费 before it, the index is -1, replace throws, and
                                // the server text is kept unchanged.
                                int lastFeeIndex = builder.lastIndexOf("元");
                                int replaceFeeIndex = builder.lastIndexOf("费", lastFeeIndex);
                                builder.replace(replaceFeeIndex, lastFeeIndex + 1, String.format("费%s元", mActivityBinding.cell2.tvActualMoney.getText().toString().trim()));//替换实际缴费金额
                            } catch (Exception ignore) {
                            }
                            previewEmail(builder.toString(), emailPreview.getReceiver(), emailPreview.getCopySend(), token);
                        } else
                            Toast.makeText(this, r.Head.RspDesc, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                });
    }

    //发送邮件
    private void sendEmail(String emailStr, String noticeEmail, String paperId, String emailUid, String token) {
        // A success code closes the screen; in every non-null response the server's description is
        // toasted. Errors are ignored.
        HttpManager.getInstance().sFJApiService.sendEmail(LoginUser.getInstance().getMagazineUrl(), emailStr, "9", noticeEmail, paperId, emailUid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (r != null) {
                        if (ResponseCode.SUCCESS.value.equals(r.Head.RspCode)) {
                            finish();
                        }
                        Toast.makeText(this, r.Head.RspDesc, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                });
    }

    //////////////////////////////////////////////“保存”事件/////////////////////////////////////

    //保存
    @Override
    public void onSaveClick(String key) {
        // The key is ignored; saving always sends the base class's field map.
        saveOrSubmit(mFieldParMap);
    }

    ///////////////////////////////////////////////// “提交”事件///////////////////////////////

    //必填项校验
    @Override
    protected boolean checkRequiredFields() {
        // Only the actual amount is required; trimming makes whitespace-only input count as empty.
        if (TextUtils.isEmpty(mActivityBinding.cell2.tvActualMoney.getText().toString().trim())) {
            Toast.makeText(this, "实际收取金额为必填项", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //底部Dialog，提示是否提交并发送邮件
    @Override
    public void onSubmitClick(String key) {
        if (!checkRequiredFields()) return;
        // The layout and the three handlers are reapplied on each show, so they always refer to
        // this activity.
        if (mEmailDialog == null)
            mEmailDialog = BottomDialog.create(getSupportFragmentManager());
        mEmailDialog.setViewListener(v -> {
                    // "Post" goes through the email preview, "dispost" submits without email, and
                    // cancel only closes the dialog.
                    v.findViewById(R.id.btn_post).setOnClickListener(button -> {
                        mEmailDialog.dismiss();
                        previewEmailRequest();
                    });
                    v.findViewById(R.id.btn_dispost).setOnClickListener(button -> {
                        mEmailDialog.dismiss();
                        saveOrSubmit(mFieldParMap);
                    });
                    v.findViewById(R.id.btn_cancel).setOnClickListener(button -> mEmailDialog.dismiss());
                }).setLayoutRes(R.layout.dialog_layout_notify_pay_email)
                .setDimAmount(0.1f)
                .setTag("BottomDialog")
                .show();
    }

    //编辑邮件返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any returned data with request code 200 replaces the
        // popup's HTML, and the popup must already exist.
        if (requestCode == 200 && data != null) {
            String htmlStr = data.getStringExtra("htmlStr");
            mEmailPopupWindow.updateHtml(htmlStr);
        }
    }

    //获得实际缴费
    @Override
    protected void prepareRequestParams() {
        String actualFee = mActivityBinding.cell2.tvActualMoney.getText().toString().trim();
        // The amount is stored even when empty; in that case mStep keeps its previous value.
        this.mFeeDetail.setActualCost(actualFee);
        if (!TextUtils.isEmpty(actualFee)) {
            // Any zero amount ("0", "0.00") maps to the lookup stage. Non-numeric text throws
            // NumberFormatException here.
            if (new BigDecimal(actualFee).compareTo(BigDecimal.ZERO) == 0)
                mStep = FeeStageEnum.WAIT_LOOKUP_FEE.stage;//待查询缴费
            else
                mStep = FeeStageEnum.WAIT_AUTHOR_PAY.stage;//待作者缴费
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //弹窗正在显示时需手动关闭，避免窗口泄漏
        if (mEmailPopupWindow != null && mEmailPopupWindow.isShowing()) {
            // Both the popup and the dialog are cleared only if they are visible at destroy time;
            // otherwise the references stay.
            mEmailPopupWindow.dismiss();
            mEmailPopupWindow = null;
        }
        if (mEmailDialog != null && mEmailDialog.isVisible()) {
            mEmailDialog.dismiss();
            mEmailDialog = null;
        }
    }
}
