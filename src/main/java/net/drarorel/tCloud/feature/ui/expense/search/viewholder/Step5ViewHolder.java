/*
 * Fills one row of the expense search list from the FeeBean held in SearchDataViewModel.feeBean.
 * It shows the title, number, invoice date, a trimmed amount, a fee-type label and an urgency
 * badge, and it opens the detail screen when the row's detail link is tapped. The binding class
 * fills the view fields before bindData runs.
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
import net.drarorel.tCloud.view.activity.EditorChargeAuthorStep5DetailActivity;
import net.drarorel.utils.Tools;

public class Step5ViewHolder extends BaseViewHolder<SearchDataViewModel> {

    @BindView(R.id.tv_paper_title)
    TextView tvPaperTitle;
    @BindView(R.id.tv_paper_number)
    TextView tvPaperNumber;
    @BindView(R.id.iv_paper_urgent)
    ImageView ivPaperUrgent;
    @BindView(R.id.tv_invoice_date)
    TextView tvInvoiceDate;
    @BindView(R.id.tv_actual_money)
    TextView tvActualMoney;
    @BindView(R.id.tv_paper)
    Button tvPaper;
    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;

    public Step5ViewHolder(ViewGroup parent, int layout) {
        super(parent, layout);
    }

    @Override
    public void bindData(SearchDataViewModel t, int position, OnItemClickListener<SearchDataViewModel> listener) {
        FeeBean data = t.feeBean;
        //稿件名字
        tvPaperTitle.setText(data.getPapertitle());
        //编号
        tvPaperNumber.setText(String.valueOf("稿号: " + data.getPapernum()));
        //发票日期
        tvInvoiceDate.setText(String.valueOf("发票日期: " + data.getPostInvoiceDate()));
        //实际金额
        String money = data.getMoney();
        // The amount text is cut with Tools.splitString over the span from index 0 to two
        // characters short of its end, and the label shows whatever that span yields.
        int length = data.getMoney().length();
        String money1 = Tools.splitString(money, 0, length - 2);
        tvActualMoney.setText(String.valueOf("实际金额: " + money1));
        //费用类型
        String feeProperty = data.getFeeProperty();
        // Fee type codes "1", "2" and "3" map to the review fee, page fee and author fee labels;
        // any other code leaves the button text as it was.
        switch (feeProperty) {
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
        //是否加急
        setUrgentLabel(ivPaperUrgent, data);
        tvLookDetail.setOnClickListener(v -> startActivity(data));
    }

    /**
     * 是否加急
     */
    private void setUrgentLabel(ImageView ivUrgent, FeeBean datum) {
        // Calling equals on the literal keeps a null flag from throwing, so it simply reaches the
        // last branch.
        if ("1".equals(datum.getIsUrgent())) {
            ivUrgent.setImageResource(R.mipmap.fee_urgent_level1);
        } else if ("2".equals(datum.getIsUrgent())) {
            ivUrgent.setImageResource(R.mipmap.fee_urgent_level2);
        } else {
            // Resource id 0 clears the badge, so a reused row does not keep the one drawn for an
            // earlier record.
            ivUrgent.setImageResource(0);
        }
    }

    private void startActivity(FeeBean datum) {
        Intent i = new Intent(getContext(), EditorChargeAuthorStep5DetailActivity.class);
        // The whole FeeBean goes along as the fee_bean extra, and the intent also carries a fixed
        // text action.
        i.putExtra("fee_bean", datum);
        i.setAction("已完成");
        getContext().startActivity(i);
    }
}
