/*
 * Shows a fee detail read-only on the step 3 layout. setPreviews fills the paper number, title and
 * urgency from mFeeBean, hides the publication, reference and actual-amount rows, and disables
 * every leaf view. getData then loads the fee detail, and setPostViews shows the stored payment
 * means and, for two of the means, the matching receiver-account section. The save and submit
 * handlers are empty, checkRequiredFields always returns false, and the title bar offers only a
 * back action that finishes the activity.
 */
package net.drarorel.tCloud.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.FeeDetail;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.databinding.ActivityEditorPayAuthorStep3DetailBinding;

public class EditorPayAuthorStep4DetailActivity extends ExpenseCenterEditorEndBaseActivity<ActivityEditorPayAuthorStep3DetailBinding> implements ExpenseCenterEditorEndBaseActivity.OnSaveOfSubmitClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reuses the step 3 layout and binding, assigned before super.onCreate so it is set for
        // anything that call triggers.
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_editor_pay_author_step3_detail);
        super.onCreate(savedInstanceState);
        setOnSaveOrSubmitListener(this);
    }

    @Override
    protected void getData() {
        super.getData();
        LoadingUtil.showProgressDialog(this, "");
        // The progress dialog closes on both onNext and onError, and a null Body leaves the views
        // as they were; onSubscribe and onComplete do nothing.
        mResponseObservable.subscribe(new Observer<GenericResponse<FeeDetail>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(GenericResponse<FeeDetail> fdGenericResponse) {
                LoadingUtil.closeProgressDialog();
                mFeeDetail = fdGenericResponse.Body;
                if (null != mFeeDetail) {
                    mActivityBinding.setFd(mFeeDetail);
                    setPostViews();
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingUtil.closeProgressDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 浏览模式：禁用所有子控件
    private void traversalViewGroup(ViewGroup viewGroup) {
        // Recurses into every nested ViewGroup and disables only leaf views; the containers
        // themselves stay enabled.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                traversalViewGroup((ViewGroup) view);
            } else if (!(view instanceof ScrollView)) {
                view.setEnabled(false);
            }
        }
    }

    private void setPostViews() {
        //付款方式
        String payMeans = mFeeDetail.getPayMeans();
        if (!TextUtils.isEmpty(payMeans)) {
            // The stored index picks the label from the same payment_means array that step 1 wrote
            // it from. For example, "3" shows the fourth label with the receiver block and the
            // post office section, and hides the bank section.
            int payMeansIndex = Integer.valueOf(payMeans);
            mActivityBinding.cell2.tvPaymentMeans.setText(getResources().getStringArray(R.array.payment_means)[payMeansIndex]);
            // Index 1 shows the bank account section; index 3 shows the post office section.
            if (payMeansIndex == 1) {
                // 银行转账
                mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.VISIBLE);
                mActivityBinding.cell4.layoutForBankAccount.setVisibility(View.VISIBLE);
                mActivityBinding.cell4.layoutForPostAccount.setVisibility(View.GONE);
            } else if (payMeansIndex == 3) {
                // 邮局汇款
                mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.VISIBLE);
                mActivityBinding.cell4.layoutForBankAccount.setVisibility(View.GONE);
                mActivityBinding.cell4.layoutForPostAccount.setVisibility(View.VISIBLE);
            } else {
                // 无需展示收款人信息
                mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.GONE);
            }
        } else {
            mActivityBinding.cell4.layoutReceiverAccount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setPreviews() {
        mTitleBar = (net.drarorel.tCloud.view.widget.TitleBar) mActivityBinding.titleBar;
        super.setPreviews();
        // 浏览模式：标题栏图标修改
        mTitleBar.removeAllActions();
        mTitleBar.setLeftText("");
        mTitleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        mTitleBar.setLeftClickListener(view -> {
            finish();
        });
        // 2. 稿件信息
        mActivityBinding.cell1.edtPaperNO.setText(mFeeBean.getPapernum());
        mActivityBinding.cell1.edtPaperTitle.setText(mFeeBean.getPapertitle());
        String degree = mFeeBean.getIsUrgent();
        String mPublishDegree;
        // Same urgency mapping as the editable step: "0", "1", and everything else, null included.
        if ("0".equals(degree)) {
            mPublishDegree = "正常";
        } else if ("1".equals(degree)) {
            mPublishDegree = "加急";
        } else {
            mPublishDegree = "特急";
        }
        mActivityBinding.cell1.edtUrgentDegree.setText(mPublishDegree);
        // 隐藏
        mActivityBinding.cell1.layoutPublishYear.setVisibility(View.GONE);
        mActivityBinding.cell1.layoutPublishPeriod.setVisibility(View.GONE);
        mActivityBinding.cell1.layoutPaperNum.setVisibility(View.GONE);

        mActivityBinding.cell1.line1.setVisibility(View.GONE);
        mActivityBinding.cell1.line2.setVisibility(View.GONE);
        mActivityBinding.cell1.line3.setVisibility(View.GONE);

        // 3. 稿酬标准
        mActivityBinding.cell2.layoutReferenceMoney.setVisibility(View.GONE);

        // 4. 付款信息
        mActivityBinding.cell2.layoutActualMoney.setVisibility(View.GONE);

        mActivityBinding.cell2.line1.setVisibility(View.GONE);
        mActivityBinding.cell2.line2.setVisibility(View.GONE);

        // Runs after the setup above, so every leaf inside layoutContent, including the fields
        // filled here, ends up disabled.
        traversalViewGroup(mActivityBinding.layoutContent);
    }

    @Override
    protected boolean checkRequiredFields() {
        // Always false, so the form is never reported as complete.
        return false;
    }

    @Override
    protected void prepareRequestParams() {

    }

    /**
     * Empty, so the listener registered in onCreate ignores save clicks, and onSubmitClick below
     * ignores submits the same way.
     */
    @Override
    public void onSaveClick(String type) {
    }

    @Override
    public void onSubmitClick(String type) {
    }
}
