/*
 * Holder for one shared moment: the author's head and name, the moment text, a block for the
 * shared original, the time and a delete control, the upvote and comment controls, and the likers
 * and comment lists. ButterKnife fills all fourteen annotated fields in the constructor. The
 * holder stores no data and sets no listeners.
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

public class ShareMomentVH extends RecyclerView.ViewHolder {

    @BindView(R.id.root_share_topic_st)
    public LinearLayout rootTopicSt;
    @BindView(R.id.sdv_dynamic_scholar_head)
    public SimpleDraweeView scholarHeadSdv;
    @BindView(R.id.tv_scholar_name)
    public TextView scholarNameTv;
    @BindView(R.id.tv_dynamic_content)
    public TextView dynamicContentTv;
    @BindView(R.id.sdv_dynamic_origin)
    public SimpleDraweeView originThumbnailSdv;
    @BindView(R.id.tv_origin_title)
    public TextView originTitleTv;
    @BindView(R.id.tv_origin_owner)
    public TextView originOwnerTv;
    @BindView(R.id.tv_moment_time)
    public TextView publishTimeTv;
    @BindView(R.id.tv_delete)
    public TextView deleteTv;
    @BindView(R.id.iv_upvote)
    public AgreeView upvoteIv;
    @BindView(R.id.iv_comment)
    public ImageView commentIv;
    @BindView(R.id.tv_like_clickers)
    public TagFlowLayout likeClickersTv;
    @BindView(R.id.ll_comment_table)
    public CommentListView commentTableLayout;
    /**
     * Typed as a plain View, so its binding checks only that the id exists.
     */
    @BindView(R.id.ll_like_list)
    public View likeListLayout;


    public ShareMomentVH(View itemView) {
        super(itemView);

        // All fourteen fields stay null until this runs, so it must come before any field access.
        ButterKnife.bind(this,itemView);
    }
}
