/*
 * Shows one fee record from the search results as a list row and opens its detail screen when
 * tapped. bindData takes the FeeBean from the SearchDataViewModel, fills the text views, labels
 * the button by fee type and sets the urgency icon through setUrgentLabel. The tap listener hands
 * that same FeeBean to startActivity, which launches EditorPayAuthorStep1DetailActivity.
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
import net.drarorel.tCloud.view.activity.EditorPayAuthorStep1DetailActivity;
import net.drarorel.utils.Tools;

/**
 * 待通知作者
 */
public class AuthorStep1ViewHolder extends BaseViewHolder<SearchDataViewModel> {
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
    @BindView(R.id.tv_look_information)
    TextView tvLookInformation;

    public AuthorStep1ViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void bindData(SearchDataViewModel data, int position, OnItemClickListener<SearchDataViewModel> itemClickListener) {
        FeeBean feeBean = data.feeBean;
        tvPaperTitle.setText(feeBean.getPapertitle());
        tvPaperSequence.setText(String.valueOf("稿号: " + feeBean.getPapernum()));
        tvPaperInformDate.setText(String.valueOf("支付日期: " + feeBean.getRemitDate()));
        // getMoney() must be non-null because its length is read here. A six-character amount
        // passes 0 and 4 to splitString.
        String nf = Tools.splitString(feeBean.getMoney(), 0, feeBean.getMoney().length() - 2);
        tvPaperFee.setText(String.valueOf("实际金额: " + nf));
        String feeProperty = feeBean.getFeeProperty();
        // A Java switch on a null String throws, so feeProperty must be non-null. Any value other
        // than "1", "2" or "3" leaves the button text unchanged.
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
        setUrgentLabel(ivPaperUrgent, feeBean);

        // Each bind replaces the earlier listener, so a reused row opens the record it currently
        // shows.
        tvLookInformation.setOnClickListener(view -> {
            startActivity(feeBean);
        });
    }

    /**
     * "1".equals(...) sends a null flag to the else branch. There, resource id 0 clears any icon
     * left by an earlier item.
     */
    private void setUrgentLabel(ImageView ivPaperUrgent, FeeBean feeBean) {
        if ("1".equals(feeBean.getIsUrgent())) {
            ivPaperUrgent.setImageResource(R.mipmap.fee_urgent_level1);
        } else if ("2".equals(feeBean.getIsUrgent())) {
            ivPaperUrgent.setImageResource(R.mipmap.fee_urgent_level2);
        } else {
            ivPaperUrgent.setImageResource(0);
        }
    }

    /**
     * Carries the record under the "fee_bean" key, with this row's status text as the intent
     * action.
     */
    private void startActivity(FeeBean feeBean) {
        Intent intent = new Intent(getContext(), EditorPayAuthorStep1DetailActivity.class);
        intent.putExtra("fee_bean", feeBean);
        intent.setAction("待通知作者");
        getContext().startActivity(intent);
    }
}
