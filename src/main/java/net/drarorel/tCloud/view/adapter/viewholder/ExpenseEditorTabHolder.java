/*
 * Holds the icon, title, count and container views of one account-centre tab row, bound by
 * ButterKnife in the constructor; an adapter can attach click handling to item.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.drarorel.tCloud.R;

/**
 * <p>账户中心 tab 列表项 ViewHolder </p>
 */

public class ExpenseEditorTabHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_fee_subtype_icon)
    public ImageView icon;
    @BindView(R.id.tv_fee_subtype_title)
    public TextView title;
    @BindView(R.id.tv_fee_subtype_count)
    public TextView count;
    /**
     * Typed LinearLayout, so the layout's ll_item must be one, or the binding throws.
     */
    @BindView(R.id.ll_item)
    public LinearLayout item;

    public ExpenseEditorTabHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
