/*
 * Row holder for an author-side fee entry that lists a paper's title, sequence, notice date, fee
 * and two action labels; ButterKnife fills them in the constructor.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.drarorel.tCloud.R;

/**
 * <p>费用中心作者端论文 ViewHolder </p>
 */

public class ExpenseCenterAuthorEndHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_paper_title)
    public TextView mTvPaperTitle;
    @BindView(R.id.tv_paper_sequence)
    public TextView mTvPaperSequence;
    @BindView(R.id.tv_paper_inform_date)
    public TextView mTvPaperInformDate;
    @BindView(R.id.tv_paper_fee)
    public TextView mTvPaperFee;
    /**
     * The field mTvActionLeft is bound to the view with id tv_urgent_pay, so layouts and adapters
     * use that id for the left action.
     */
    @BindView(R.id.tv_urgent_pay)
    public TextView mTvActionLeft;
    @BindView(R.id.tv_action_right)
    public TextView mTvActionRight;

    public ExpenseCenterAuthorEndHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
