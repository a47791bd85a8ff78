/*
 * Fills one search-result row for a fee that still needs a payment notice, and opens the step-one
 * detail screen when the notify button is tapped. bindData copies the row's FeeBean into the
 * title, number, stage and fee-type views. It then sets the urgency badge through setUrgentLabel
 * and wires a tap that hands the same bean to startActivity. The views must already be attached by
 * Step1ViewHolder_ViewBinding before bindData runs.
 */
package net.drarorel.tCloud.feature.ui.expense.search.viewholder;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.drarorel.network.api.response.entities.FeeBean;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.feature.base.BaseViewHolder;
import net.drarorel.tCloud.feature.base.OnItemClickListener;
import net.drarorel.tCloud.feature.ui.expense.search.SearchDataViewModel;
import net.drarorel.tCloud.view.activity.EditorChargeAuthorStep1DetailActivity;

public class Step1ViewHolder extends BaseViewHolder<SearchDataViewModel> {

    @BindView(R.id.tv_paper_title)
    TextView tvPaperTitle;
    @BindView(R.id.tv_paper_no)
    TextView tvPaperNo;
    @BindView(R.id.iv_paper_urgent)
    ImageView ivPaperUrgent;
    @BindView(R.id.tv_paper_stage)
    TextView tvPaperStage;
    @BindView(R.id.tv_paper)
    TextView tvPaper;
    @BindView(R.id.tv_notify_pay)
    TextView notifyPay;

    public Step1ViewHolder(ViewGroup container, int res) {
        super(container, res);
    }

    @Override
    public void bindData(SearchDataViewModel viewModel, final int position, OnItemClickListener<SearchDataViewModel> listener) {
        final FeeBean feeBean = viewModel.feeBean;
        tvPaperTitle.setText(feeBean.getPapertitle());
        tvPaperNo.setText("稿号: " + feeBean.getPapernum());
        tvPaperStage.setText("稿件状态: " + feeBean.getProcessInstanceName());
        // Maps the fee type code to a label: "1" review fee, "2" page fee, "3" author fee. A null
        // code throws NullPointerException from the string switch, and any other code leaves the
        // label's earlier text in place.
        switch (feeBean.getFeeProperty()) {
            case "1":
                tvPaper.setText("审稿费");
                break;
            case "2":
                tvPaper.setText("版面费");
                break;
            case "3":
                tvPaper.setText("作者稿费");
                break;
        }
        setUrgentLabel(ivPaperUrgent, feeBean);
        // The lambda captures the bean from this bind, and a later bind replaces this listener
        // with one for the new bean.
        notifyPay.setOnClickListener(view -> startActivity(feeBean));
    }

    /**
     * Codes "1" and "2" get their level images. Null or any other value clears the image with
     * resource id 0, so a row bound again keeps no badge from an earlier row. Comparing the
     * constant against the value keeps a null code from throwing.
     */
    private void setUrgentLabel(ImageView urgentLabel, FeeBean feeBean) {
        if ("1".equals(feeBean.getIsUrgent())) {
            urgentLabel.setImageResource(R.mipmap.fee_urgent_level1);
        } else if ("2".equals(feeBean.getIsUrgent())) {
            urgentLabel.setImageResource(R.mipmap.fee_urgent_level2);
        } else {
            urgentLabel.setImageResource(0);
        }
    }

    /**
     * Passes the bean under the "fee_bean" extra key and the status text as the intent action, so
     * the detail screen must read that same key.
     */
    private void startActivity(FeeBean feeBean) {
        Intent intent = new Intent(getContext(), EditorChargeAuthorStep1DetailActivity.class);
        intent.putExtra("fee_bean", feeBean);
        intent.setAction("待通知交费");
        getContext().startActivity(intent);
    }
}
