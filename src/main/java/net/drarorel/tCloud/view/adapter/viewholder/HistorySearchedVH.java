/*
 * Holder for one search-history entry, made of the record text and a clear icon, both bound by
 * ButterKnife when the holder is built.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.drarorel.tCloud.R;

public class HistorySearchedVH extends RecyclerView.ViewHolder {

    public View itemView;

    @BindView(R.id.tv_history_record)
    public TextView historyTv;
    @BindView(R.id.iv_history_clear)
    public ImageView historyDeleteIv;


    public HistorySearchedVH(View itemView) {
        super(itemView);
        // A public field that shadows the inherited itemView and points at the same row view.
        this.itemView = itemView;
        ButterKnife.bind(this,itemView);
    }
}
