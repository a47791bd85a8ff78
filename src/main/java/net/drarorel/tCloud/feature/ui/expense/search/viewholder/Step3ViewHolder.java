/*
 * Fills one search-result row for a fee whose payment awaits confirmation, showing payment date,
 * amount and fee type. The right-hand action opens the step-three detail screen. bindData reads
 * everything from the row's FeeBean and needs the views attached by Step3ViewHolder_ViewBinding
 * first. The bean is captured per bind and handed to startActivity on tap.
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
import net.drarorel.tCloud.view.activity.EditorChargeAuthorStep3DetailActivity;
import net.drarorel.utils.Tools;

public class Step3ViewHolder extends BaseViewHolder<SearchDataViewModel> {

    @BindView(R.id.tv_paper_title)
    TextView tvPaperTitle;
    @BindView(R.id.tv_paper_sequence)
    TextView tvPaperSequence;
    @BindView(R.id.iv_paper_urgent)
    ImageView ivPaperUrgent;
    @BindView(R.id.tv_paper_inform_date)
    TextView tvPaperInformDate;
    @BindView(R.id.tv_paper_fee)
    TextView tvPaperFee;
    @BindView(R.id.tv_paper)
    Button tvPaper;
    @BindView(R.id.tv_action_right)
    TextView tvActionRight;

    public Step3ViewHolder(ViewGroup container, int res) {
        super(container, res);
    }

    @Override
    public void bindData(SearchDataViewModel viewModel, final int position, OnItemClickListener<SearchDataViewModel> listener) {
        final FeeBean feeBean = viewModel.feeBean;
        tvPaperTitle.setText(feeBean.getPapertitle());
        tvPaperSequence.setText("稿号: " + feeBean.getPapernum());
        tvPaperInformDate.setText("支付时间: " + feeBean.getRemitDate());
        // Cuts the amount from index 0 to two characters short of its length before showing it. A
        // null amount throws NullPointerException at length().
        String money = feeBean.getMoney();
        money = Tools.splitString(money, 0, feeBean.getMoney().length() - 2);
        tvPaperFee.setText("实际金额: " + money);
        // "1" review fee, "2" page fee, "3" author fee. A null code throws from the string switch,
        // and other codes leave the button's previous text.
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
        // Captures this bind's bean, and the next bind replaces the listener.
        tvActionRight.setOnClickListener(view -> startActivity(feeBean));

    }

    /**
     * Codes "1" and "2" pick the level images. Null or other values clear the image with id 0 so
     * no badge carries over from an earlier row.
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

    // 前往确定到款
    private void startActivity(FeeBean feeBean) {
        // The bean travels under the "fee_bean" extra key, with the awaiting-confirmation status
        // text as the intent action.
        Intent intent = new Intent(getContext(), EditorChargeAuthorStep3DetailActivity.class);
        intent.putExtra("fee_bean", feeBean);
        intent.setAction("待确认到款");
        getContext().startActivity(intent);
    }
}
