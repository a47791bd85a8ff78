/*
 * Holds the views of one topic group item (background image, header, title, member count and
 * category) for a RecyclerView adapter. ButterKnife fills the fields through
 * TopicGroupViewHolder_ViewBinding when the holder is built.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class TopicGroupViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.sdv_topic_bg)
    public SimpleDraweeView topicBgSdv;

    @BindView(R.id.ll_item_header)
    public View itemHeaderView;

    @BindView(R.id.tv_topic_title)
    public TextView topicTitleTv;

    @BindView(R.id.tv_member_count)
    public TextView memberCountTv;

    @BindView(R.id.tv_group_category)
    public TextView groupCategotyTv;

    /**
     * Hides the base class's itemView. It is set to the same view, so both read alike unless this
     * one is reassigned.
     */
    public View itemView;

    public TopicGroupViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this,itemView);
    }
}
