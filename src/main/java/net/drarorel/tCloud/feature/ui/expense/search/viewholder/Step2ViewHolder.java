/*
 * Fills one search-result row for a fee awaiting the author's payment, showing notice time,
 * amount, fee type and how many times payment was urged. bindData stores the row's FeeBean in a
 * field, writes the views, and wires two taps. One tap opens the step-two detail screen; the other
 * passes the urge button, the view model and the current position to the listener.
 * notifyItemBindData later refreshes only the urge count from a payload and relies on the bean
 * stored by the last bindData.
 */
package net.drarorel.tCloud.feature.ui.expense.search.viewholder;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import net.drarorel.network.api.response.entities.FeeBean;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.feature.base.BaseViewHolder;
import net.drarorel.tCloud.feature.base.OnItemClickListener;
import net.drarorel.tCloud.feature.ui.expense.search.SearchDataViewModel;
import net.drarorel.tCloud.view.activity.EditorChargeAuthorStep2DetailActivity;
import net.drarorel.utils.Tools;

public class Step2ViewHolder extends BaseViewHolder<SearchDataViewModel> {

    @BindView(R.id.tv_urgent_pay)
    TextView tvUrgentPay;
    @BindView(R.id.tv_paper_title)
    TextView tvPaperTitle;
    @BindView(R.id.tv_paper_no)
    TextView tvPaperNo;
    @BindView(R.id.iv_paper_urgent)
    ImageView ivPaperUrgent;
    @BindView(R.id.tv_paper_stage)
    TextView tvPaperStage;
    @BindView(R.id.tv_paper_fee)
    TextView tvPaperFee;
    /**
     * Declared as a Button here, so the binding class must look it up with the same type.
     */
    @BindView(R.id.tv_paper)
    Button tvPaper;
    @BindView(R.id.tv_register_receive)
    TextView tvRegisterReceive;

    /**
     * Kept between calls so notifyItemBindData updates the bean last bound, and the register tap
     * reads whichever bean is current.
     */
    private FeeBean feeBean;

    public Step2ViewHolder(ViewGroup container, int res) {
        super(container, res);
    }

    @Override
    public void bindData(SearchDataViewModel viewModel, final int position, OnItemClickListener<SearchDataViewModel> listener) {
        feeBean = viewModel.feeBean;
        tvPaperTitle.setText(feeBean.getPapertitle());
        tvPaperNo.setText("稿号: " + feeBean.getPapernum());
        tvPaperStage.setText("通知时间: " + feeBean.getNoticeTime());

        // The amount is cut with start 0 and an end two characters short of its length before
        // display. A null amount throws NullPointerException at length().
        String money = feeBean.getMoney();
        money = Tools.splitString(money, 0, feeBean.getMoney().length() - 2);
        tvPaperFee.setText("实际金额: " + money);
        // Same code-to-label mapping as the other steps: a null code throws, and an unknown code
        // keeps the old text.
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
        tvUrgentPay.setText("催交(" + feeBean.getCuiTimes() + ")");
        setUrgentLabel(ivPaperUrgent, feeBean);
        tvRegisterReceive.setOnClickListener(view -> startActivity(feeBean));
        // getAdapterPosition() is read when tapped, not the position parameter from bind time, so
        // the reported position reflects where the row is at that moment.
        tvUrgentPay.setOnClickListener(view -> listener.onClick(tvUrgentPay, viewModel, getAdapterPosition()));
    }

    /**
     * Expects the first payload to be the new urge count as a String; for example, "3" makes the
     * button read 催交(3). An empty list throws IndexOutOfBoundsException and a non-String first
     * element throws ClassCastException. bindData must have run first so that feeBean is set.
     */
    @Override
    public void notifyItemBindData(List<Object> payloads) {
        feeBean.setCuiTimes((String) payloads.get(0));
        tvUrgentPay.setText("催交(" + feeBean.getCuiTimes() + ")");
    }

    /**
     * "1" and "2" show their level badges, and anything else, including null, clears the image
     * with id 0 so a reused row drops an old badge.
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

    // 前去登记到款
    private void startActivity(FeeBean feeBean) {
        Intent intent = new Intent(getContext(), EditorChargeAuthorStep2DetailActivity.class);
        intent.putExtra("fee_bean", feeBean);
        intent.setAction("待作者交费");
        getContext().startActivity(intent);
    }
}
