/*
 * Generic row holder built from a data-binding object. The row view is the binding's root, and the
 * binding is kept so the adapter can read it back through getBinding. It also declares annotated
 * text fields for a paper's title, sequence, status, date, fee and two actions.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import net.drarorel.tCloud.R;

public class ExpenseCenterEditorEndHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_paper_title)
    public TextView mTvPaperTitle;
    @BindView(R.id.tv_paper_sequence)
    public TextView mTvPaperSequence;
    @BindView(R.id.tv_paper_status)
    public TextView mTvPaperStatus;
    @BindView(R.id.tv_paper_inform_date)
    public TextView mTvPaperInformDate;
    @BindView(R.id.tv_paper_fee)
    public TextView mTvPaperFee;
    @BindView(R.id.tv_urgent_pay)
    public TextView mTvActionLeft;
    @BindView(R.id.tv_action_right)
    public TextView mTvActionRight;

    private T mBinding;

    /**
     * binding.getRoot() becomes itemView, so binding must not be null.
     */
    public ExpenseCenterEditorEndHolder(T binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public T getBinding() {
        return mBinding;
    }
}
