/*
 * Fills one search-result row for a fee whose invoice is waiting to be mailed, showing the invoice
 * receiver, invoice title and fee type. The mail action opens the step-four detail screen.
 * bindData takes every value from the row's FeeBean and needs the views attached by
 * Step4ViewHolder_ViewBinding. The bean is captured per bind and passed to startActivity when
 * tapped.
 */
package net.drarorel.tCloud.feature.ui.expense.search.viewholder;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.drarorel.network.api.response.entities.FeeBean;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.feature.base.BaseViewHolder;
import net.drarorel.tCloud.feature.base.OnItemClickListener;
import net.drarorel.tCloud.feature.ui.expense.search.SearchDataViewModel;
import net.drarorel.tCloud.view.activity.EditorChargeAuthorStep4DetailActivity;

public class Step4ViewHolder extends BaseViewHolder<SearchDataViewModel> {

    @BindView(R.id.tv_paper_title)
    TextView tvPaperTitle;
    @BindView(R.id.tv_paper_no)
    TextView tvPaperNo;
    @BindView(R.id.iv_paper_urgent)
    ImageView ivPaperUrgent;
    @BindView(R.id.tv_invoice_receiver)
    TextView tvInvoiceReceiver;
    @BindView(R.id.tv_paper_fee)
    TextView tvPaperFee;
    @BindView(R.id.tv_paper)
    Button tvPaper;
    @BindView(R.id.tv_mail_invoice)
    TextView tvMailInvoice;

    public Step4ViewHolder(ViewGroup container, int res) {
        super(container, res);
    }

    @Override
    public void bindData(SearchDataViewModel viewModel, final int position, OnItemClickListener<SearchDataViewModel> listener) {
        final FeeBean feeBean = viewModel.feeBean;
        tvPaperTitle.setText(feeBean.getPapertitle());
        tvPaperNo.setText("稿号: " + feeBean.getPapernum());
        tvInvoiceReceiver.setText("收发票人: " + feeBean.getInvoiceCollectorName());
        // The view bound as tv_paper_fee shows the invoice title in this step, not an amount.
        tvPaperFee.setText("发票抬头: " + feeBean.getInvoiceTitle());
        // "1" review fee, "2" page fee, "3" author fee. A null code throws NullPointerException,
        // and an unknown code keeps the button's old text.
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
        tvMailInvoice.setOnClickListener(view -> startActivity(feeBean));

    }

    /**
     * "1" and "2" set the level images, and anything else, null included, clears the image with id
     * 0 so a reused row shows no stale badge.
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

    // 前去邮寄发票
    private void startActivity(FeeBean feeBean) {
        // Sends the bean under the "fee_bean" extra key with the awaiting-mailing status text as
        // the action.
        Intent intent = new Intent(getContext(), EditorChargeAuthorStep4DetailActivity.class);
        intent.putExtra("fee_bean", feeBean);
        intent.setAction("待邮寄发票");
        getContext().startActivity(intent);
    }
}
