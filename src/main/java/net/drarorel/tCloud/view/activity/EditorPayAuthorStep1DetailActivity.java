/*
 * Handles the first editor step of paying an author for a paper. setPreviews fills the paper
 * fields from mFeeBean and sets up the payment-means chooser, and getData loads the fee detail
 * into mFeeDetail and then fills the publication fields. Before the step advances,
 * prepareRequestParams copies the actual amount, the chosen payment index and the remarks into
 * mFeeDetail, and picks the next stage from the amount. Submitting opens a bottom dialog that
 * either saves at once or fetches an email preview first. The editor can review or edit that
 * preview's HTML in a popup, then save and send it, and a successful send closes the screen.
 */
package net.drarorel.tCloud.view.activity;

import android.app.AlertDialog;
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

import me.shaohui.bottomdialog.BottomDialog;

import net.drarorel.network.api.response.entities.EmailPreview;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.databinding.ActivityEditorPayAuthorStep1DetailBinding;
import net.drarorel.tCloud.enums.FeeStageEnum;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.view.widget.EmailPopupWindow;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

public class EditorPayAuthorStep1DetailActivity extends ExpenseCenterEditorEndBaseActivity<ActivityEditorPayAuthorStep1DetailBinding> implements ExpenseCenterEditorEndBaseActivity.OnSaveOfSubmitClickListener {

    // 付款方式
    private String mPaymentMeans;
    /**
     * Labels come from R.array.payment_means, and a label's position in this array is the value
     * stored as payMeans, so the order of the array resource decides what each stored index means.
     */
    private String[] paymentMeans;
    /**
     * Created on the first submit and reused after that; sendEmail dismisses it only if it is
     * still visible.
     */
    private BottomDialog mEmailDialog;
    /**
     * Holds the email preview; onActivityResult and the send button read it, and it is rebuilt
     * only when it is not showing.
     */
    private EmailPopupWindow mEmailPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is assigned before super.onCreate so it is not null for anything that call
        // triggers.
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_editor_pay_author_step1_detail);
        super.onCreate(savedInstanceState);
        // Registers this activity as the OnSaveOfSubmitClickListener whose onSaveClick and
        // onSubmitClick are defined below.
        setOnSaveOrSubmitListener(this);
    }

    @Override
    protected void getData() {
        super.getData();
        LoadingUtil.showProgressDialog(this, "");
        // The progress dialog closes on both success and error. A response with a null Body leaves
        // the views untouched and mFeeDetail null, so setPostViews only runs once mFeeDetail is
        // set.
        mResponseObservable.subscribe(fdGenericResponse -> {
            LoadingUtil.closeProgressDialog();
            mFeeDetail = fdGenericResponse.Body;
            if (null != mFeeDetail) {
                mActivityBinding.setFd(mFeeDetail);
                setPostViews();
            }
        }, throwable -> {
            LoadingUtil.closeProgressDialog();
        });
    }

    @Override
    protected void setPreviews() {
        // Assigned before super.setPreviews so the title bar is in place when the base setup runs.
        mTitleBar = (net.drarorel.tCloud.view.widget.TitleBar) mActivityBinding.titleBar;
        super.setPreviews();
        // 稿件信息
        mActivityBinding.cell1.edtPaperNO.setText(mFeeBean.getPapernum());
        mActivityBinding.cell1.edtPaperTitle.setText(mFeeBean.getPapertitle());
        String degree = mFeeBean.getIsUrgent();
        String mPublishDegree;
        // Urgency code mapping: "0" gives 正常, "1" gives 加急, and any other value, null included,
        // falls through to 特急.
        if ("0".equals(degree)) {
            mPublishDegree = "正常";
        } else if ("1".equals(degree)) {
            mPublishDegree = "加急";
        } else {
            mPublishDegree = "特急";
        }
        mActivityBinding.cell1.edtUrgentDegree.setText(mPublishDegree);

        // 4. 付款信息
        paymentMeans = getResources().getStringArray(R.array.payment_means);
        // The second label is preselected, so an untouched chooser makes prepareRequestParams
        // store payMeans "1".
        mPaymentMeans = paymentMeans[1];
        mActivityBinding.cell2.tvPaymentMeans.setText(mPaymentMeans);
        // 付款方式
        mActivityBinding.cell2.tvPaymentMeans.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The tapped row index i picks the label. Only the label is kept here, and
            // prepareRequestParams turns it back into an index.
            builder.setItems(paymentMeans, (dialogInterface, i) -> {
                mPaymentMeans = paymentMeans[i];
                mActivityBinding.cell2.tvPaymentMeans.setText(mPaymentMeans);
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        });
        // 作者稿费
        mActivityBinding.cell2.layoutAuthorReward.setVisibility(View.GONE);
        mActivityBinding.cell2.line2.setVisibility(View.GONE);

        // 5. 收款信息
        mActivityBinding.cell3.layoutMoneyReceiver.setVisibility(View.GONE);

        // 6. 开户信息
        mActivityBinding.cell4.layoutMoneyReceiverAccount.setVisibility(View.GONE);

        // 7. 留言
        mActivityBinding.cell5.layoutAuthorLeaveMessage.setVisibility(View.GONE);

        // 8. 登录信息
        mActivityBinding.cell6.layoutMoneyRegisterInfo.setVisibility(View.GONE);
    }

    private void setPostViews() {
        // Publication year, issue and word size come from mFeeDetail, so these fields are only
        // filled after getData has received a non-null body.
        mActivityBinding.cell1.edtPublishYear.setText(mFeeDetail.getYearid());

        mActivityBinding.cell1.edtPublishPeriod.setText(mFeeDetail.getIssuenum());
        mActivityBinding.cell1.edtPaperNum.setText(mFeeDetail.getWordSize());
    }

    @Override
    protected boolean checkRequiredFields() {
        // Only the actual amount is required; a blank or whitespace-only value stops the submit
        // with a toast.
        String readActualMoney = mActivityBinding.cell2.tvActualMoney.getText().toString().trim();
        if (TextUtils.isEmpty(readActualMoney)) {
            Toast.makeText(this, "请填写实际支付金额", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void prepareRequestParams() {
        String actualMoney = mActivityBinding.cell2.tvActualMoney.getText().toString().trim();
        // The trimmed text is stored as entered, before any number check.
        mFeeDetail.setActualCost(actualMoney);
        // When the amount is empty or not a number, mStep keeps whatever value it already had.
        if (!TextUtils.isEmpty(actualMoney)) {
            try {
                // compareTo ignores scale, so "0" and "0.00" both count as zero and end the flow
                // with PAYTO_AUTHOR_DONE, while "150.5" goes to WAIT_AUTHOR_CONFIRM.
                if (BigDecimal.ZERO.compareTo(new BigDecimal(actualMoney)) == 0) {
                    // 流程结束
                    mStep = FeeStageEnum.PAYTO_AUTHOR_DONE.stage;
                } else {
                    // 给作者稿酬，作者确定后流程结束
                    mStep = FeeStageEnum.WAIT_AUTHOR_CONFIRM.stage;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        // 付款方式
        for (int i = 0; i < paymentMeans.length; i++) {
            if (paymentMeans[i].equals(mPaymentMeans)) {
                mFeeDetail.setPayMeans(String.valueOf(i));
                break;
            }
        }
        // 备注信息
        String remarks = mActivityBinding.cell7.edtRemarks.getText().toString().trim();
        // An empty remarks box stores an empty string, replacing any earlier description.
        mFeeDetail.setDescription(remarks);
    }

    @Override
    public void onSaveClick(String type) {
        // Save goes straight to saveOrSubmit with the base-class mFieldParMap; only the submit
        // path runs checkRequiredFields first.
        saveOrSubmit(mFieldParMap);
    }

    @Override
    public void onSubmitClick(String type) {
        if (!checkRequiredFields()) {
            return;
        }
        // The dialog is built once and reused, but the view listener is set again on every submit.
        if (mEmailDialog == null) {
            mEmailDialog = BottomDialog.create(getSupportFragmentManager());
        }
        mEmailDialog.setViewListener(v -> {
            //按钮点击事件监听
            //获取dialog中的view对象
            v.findViewById(R.id.btn_post).setOnClickListener(v1 -> {
                mEmailDialog.dismiss();
                //发邮件
                previewEmailRequest();
            });
            // Skips the email and saves at once.
            v.findViewById(R.id.btn_dispost).setOnClickListener(v12 -> {
                mEmailDialog.dismiss();
                // 直接保存数据
                saveOrSubmit(mFieldParMap);
            });
            v.findViewById(R.id.btn_cancel).setOnClickListener(v13 -> {
                mEmailDialog.dismiss();
            });

        }).setLayoutRes(R.layout.dialog_layout_notify_pay_email)
                .setDimAmount(0.1f)
                .setTag("BottomDialog")
                .show();
    }

    private void previewEmailRequest() {
        String token = SharedPfUtil.getParam(this, "token", "");
        // The request runs on an io thread and its result is handled on the main thread, using the
        // token from shared preferences or "" if it is absent. Errors are dropped silently, and a
        // non-success head shows its RspDesc as a toast.
        HttpManager.getInstance().sFJApiService.previewEmail(LoginUser.getInstance().getMagazineUrl(),
                mFeeBean.getCostID(), String.valueOf(9), mFeeDetail.getNoticeEmailModel(),
                mFeeBean.getPaperid(), mFeeDetail.getFirstAuthor(), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(genericResponse -> {
                    if (genericResponse != null) {
                        if (ResponseCode.SUCCESS.value.equals(genericResponse.Head.RspCode)) {
                            //预览邮件
                            EmailPreview preview = genericResponse.Body.get(0);
                            StringBuilder html = new StringBuilder(preview.getBodyText());
                            try {
                                // Everything from the last "稿酬" to the end of the body is replaced
                                // by "稿酬" plus the typed amount. For example, a body ending in
                                // "稿酬500" with 800 entered ends in "稿酬800", and any text after the
                                // marker is dropped. If the marker is missing, lastIndexOf gives
                                // -1, replace throws, and the body is shown unchanged.
                                int replaceInde = html.lastIndexOf("稿酬");
                                String actualMoney = mActivityBinding.cell2.tvActualMoney.getText().toString().trim();
                                html.replace(replaceInde, html.length(), String.format("稿酬%s", actualMoney));
                            } catch (Exception ignored) {

                            }
                            previewEmail(html.toString(), preview.getReceiver(), preview.getCopySend(), token);
                        } else {
                            Toast.makeText(this, genericResponse.Head.RspDesc, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, throwable -> {
                });
    }

    private void previewEmail(String html, String putEmail, String copyEmail, String token) {
        // A new popup with the given HTML and addresses is built whenever none exists or the old
        // one is hidden.
        if (null == mEmailPopupWindow || !mEmailPopupWindow.isShowing()) {
            mEmailPopupWindow = new EmailPopupWindow(this, view -> {
                // Edit opens EditorActivity with the popup's current HTML under "oldHtmlStr";
                // request code 200 matches the check in onActivityResult.
                if (view.getId() == R.id.edit_btn) {
                    Intent intent = new Intent(EditorPayAuthorStep1DetailActivity.this, EditorActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("oldHtmlStr", mEmailPopupWindow.getHtml());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 200);
                } else if (view.getId() == R.id.send_btn) {
                    saveOrSubmit(mFieldParMap);
                    sendEmail(mEmailPopupWindow.getHtml(), mFeeDetail.getNoticeEmailModel(), mFeeBean.getPaperid(), mFeeDetail.getFirstAuthor(), token);
                }
            }, html, putEmail, copyEmail);
        }

        // Calling this while the popup is showing dismisses it instead of showing it again. The
        // popup is built again with the new HTML whenever it is not showing.
        if (mEmailPopupWindow.isShowing()) {
            mEmailPopupWindow.dismiss();
        } else {
            mEmailPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    //编辑邮件返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present, and the edited HTML under
        // "htmlStr" replaces the popup content. The popup exists here because request 200 is only
        // started from its listener.
        if (requestCode == 200 && data != null) {
            mEmailPopupWindow.updateHtml(data.getStringExtra("htmlStr"));
        }
    }

    private void sendEmail(String bodyText, String emailModel, String paperId,
                           String firstAuthor, String token) {
        // Sends the body with the literal "9", the same value the preview request passes as
        // String.valueOf(9).
        HttpManager.getInstance().sFJApiService.sendEmail(LoginUser.getInstance().getMagazineUrl(),
                bodyText, "9", emailModel, paperId, firstAuthor, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(genericResponse -> {
                    if (genericResponse != null) {
                        // On success the popup and the bottom dialog are dismissed if still shown,
                        // and the activity finishes. The RspDesc toast appears whether or not the
                        // call succeeded, and errors are ignored.
                        if (ResponseCode.SUCCESS.value.equals(genericResponse.Head.RspCode)) {
                            if (null != mEmailPopupWindow) {
                                if (mEmailPopupWindow.isShowing())
                                    mEmailPopupWindow.dismiss();
                            }
                            if (null != mEmailDialog) {
                                if (mEmailDialog.isVisible())
                                    mEmailDialog.dismiss();
                            }
                            finish();
                        }
                        Toast.makeText(this, genericResponse.Head.RspDesc, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                });
    }
}
