/*
 * Row holder for an article with a title, a time and a checkbox; ButterKnife.bind fills the three
 * annotated fields in the constructor.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.drarorel.tCloud.R;

public class FirstIssueNetProcessViewHolder extends RecyclerView.ViewHolder {

    public View itemView;

    @BindView(R.id.tv_artical_title)
    public TextView articalTitle;
    @BindView(R.id.tv_artical_time)
    public TextView articalTime;
    @BindView(R.id.cb_item_net_process_artical)
    public CheckBox articalCheckBox;

    public FirstIssueNetProcessViewHolder(View itemView) {
        super(itemView);
        // Stores the row in its own public field, which shadows the inherited itemView but points
        // at the same view.
        this.itemView = itemView;
        ButterKnife.bind(this,itemView);
    }
}
