/*
 * Holds the views of one discussion item in a RecyclerView list so an adapter can fill them
 * without repeated lookups. The constructor hands the item view to ButterKnife, which fills each
 * annotated public field from its resource id through TopicDiscussViewHolder_ViewBinding. The
 * adapter then reads and writes those fields directly.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.AgreeView;
import net.drarorel.tCloud.view.widget.AudioProgressBar;
import net.drarorel.tCloud.view.widget.CommentListView;

public class TopicDiscussViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.sdv_dynamic_scholar_head)
    public SimpleDraweeView topicScholarHeadSdv;

    @BindView(R.id.tv_scholar_name)
    public TextView topicScholarName;

    @BindView(R.id.tv_moment_time)
    public TextView topicPublishTime;

    @BindView(R.id.tv_topic_content)
    public TextView topicContent;

    @BindView(R.id.tv_delete)
    public TextView deleteTv;

    @BindView(R.id.iv_upvote)
     public AgreeView upvoteIv;

    @BindView(R.id.iv_comment)
    public ImageView commentIv;

    /**
     * Typed only as View, so its binding does no type check and any kind of view under this id is
     * accepted.
     */
    @BindView(R.id.ll_like_list)
    public View likeListLayout;

    @BindView(R.id.tv_publisher_lable)
    public TextView originatorLableTv;

    @BindView(R.id.tv_top_lable)
    public TextView topLableTv;

    @BindView(R.id.xrv_display_bar_picture)
    public XRecyclerView mXrvPicture;

    @BindView(R.id.sdv_video_cover)
    public SimpleDraweeView mSdvVideoCover;

    @BindView(R.id.fl_video_cover_container)
    public FrameLayout mFlVideoCoverContainer;

    @BindView(R.id.pb_discuss_audio)
    public AudioProgressBar mPbDiscussAudio;

    @BindView(R.id.ll_document_container)
    public LinearLayout mLlDocumentContainer;

    @BindView(R.id.tv_artical_title)
    public TextView mTvDocumentTitle;

    @BindView(R.id.tv_link_view)
    public TextView mTvLinkView;

    @BindView(R.id.ll_comment_table)
    public CommentListView mLlCommentTable;

    /**
     * Set to the same view the base class stores as itemView, kept as a separate public field.
     */
    public View mItemView;

    public TopicDiscussViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
        // Must run after super and before any field is used, since every bound field stays null
        // until this call. It throws if the layout lacks a required id or a view has the wrong
        // class.
        ButterKnife.bind(this,mItemView);

    }


}
