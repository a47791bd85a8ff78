/*
 * Holder for a received-comment row with the commenter's head image, the comment text, the topic
 * text and the time, all bound by ButterKnife in the constructor. The comment text and time use
 * the ids tv_like_content and tv_like_time.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class ReceivedCommentViewHolder extends RecyclerView.ViewHolder {
    public View itemView;

    @BindView(R.id.sdv_head_image)
    public SimpleDraweeView commentorHeadSdv;
    @BindView(R.id.tv_like_content)
    public TextView commentContentTv;
    @BindView(R.id.tv_topic_content)
    public TextView topicContentTv;
    @BindView(R.id.tv_like_time)
    public TextView commentTimeTv;



    public ReceivedCommentViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // Must run before any field is read, because all four fields are null until it does.
        ButterKnife.bind(this, itemView);

    }
}
