/*
 * Holds the views of one topic moment item for a RecyclerView adapter, bound by ButterKnife
 * through TopicMomentVH_ViewBinding when the holder is built. Many ids here match those of
 * TopicDiscussViewHolder, such as the author head, name, time, content, delete, upvote, comment
 * and like list. Both item layouts must therefore define them for binding to succeed.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.AgreeView;
import net.drarorel.tCloud.view.widget.CommentListView;

public class TopicMomentVH extends RecyclerView.ViewHolder {


    @BindView(R.id.root_topic_mt)
    public LinearLayout rootTopicMt;

    @BindView(R.id.sdv_dynamic_scholar_head)
    public SimpleDraweeView scholarHeadSdv;

    @BindView(R.id.tv_scholar_name)
    public TextView scholarNameTv;

    @BindView(R.id.tv_moment_time)
    public TextView publishTimeTv;

    @BindView(R.id.tv_topic_content)
    public TextView topicContentTv;


    @BindView(R.id.ll_comment_table)
    public CommentListView commentTableLayout;

    @BindView(R.id.tv_topic_title)
    public TextView topicTitleTv;

    /**
     * The view under this id must be a SimpleDraweeView, or binding throws.
     */
    @BindView(R.id.tv_participant_count)
    public SimpleDraweeView participantCountTv;

    @BindView(R.id.tv_delete)
    public TextView deleteTv;

    @BindView(R.id.iv_upvote)
    public AgreeView upvoteIv;

    @BindView(R.id.iv_comment)
    public ImageView commentIv;

    @BindView(R.id.tv_like_clickers)
    public TagFlowLayout likeClickersTv;

    @BindView(R.id.ll_like_list)
    public View likeListLayout;

    public TopicMomentVH(View itemView) {
        super(itemView);
        // Fields stay null until this call. Unlike the other holders, this one keeps no separate
        // copy of itemView.
        ButterKnife.bind(this,itemView);
    }
}
