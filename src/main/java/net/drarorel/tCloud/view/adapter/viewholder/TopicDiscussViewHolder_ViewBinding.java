/*
 * Resolves each view field of a TopicDiscussViewHolder from an item layout and can later release
 * them. The constructor looks up every resource id once and stores the result on the holder.
 * unbind then nulls the same fields and forgets the holder, and it may be called only once. The
 * ids and field types here must match the holder's annotations and the inflated layout, or the
 * lookups fail during construction.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.AgreeView;
import net.drarorel.tCloud.view.widget.AudioProgressBar;
import net.drarorel.tCloud.view.widget.CommentListView;

public class TopicDiscussViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private TopicDiscussViewHolder target;

  public TopicDiscussViewHolder_ViewBinding(TopicDiscussViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view tree by id. The quoted text names the field in the
    // exception raised when the id is absent or the view has another class. So a layout missing
    // tv_delete fails here, not later in the adapter.
    target.topicScholarHeadSdv = Utils.findRequiredViewAsType(source, R.id.sdv_dynamic_scholar_head, "field 'topicScholarHeadSdv'", SimpleDraweeView.class);
    target.topicScholarName = Utils.findRequiredViewAsType(source, R.id.tv_scholar_name, "field 'topicScholarName'", TextView.class);
    target.topicPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_moment_time, "field 'topicPublishTime'", TextView.class);
    target.topicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'topicContent'", TextView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'deleteTv'", TextView.class);
    target.upvoteIv = Utils.findRequiredViewAsType(source, R.id.iv_upvote, "field 'upvoteIv'", AgreeView.class);
    target.commentIv = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'commentIv'", ImageView.class);
    // An untyped lookup matches the View-typed field, so only a missing id can fail here.
    target.likeListLayout = Utils.findRequiredView(source, R.id.ll_like_list, "field 'likeListLayout'");
    target.originatorLableTv = Utils.findRequiredViewAsType(source, R.id.tv_publisher_lable, "field 'originatorLableTv'", TextView.class);
    target.topLableTv = Utils.findRequiredViewAsType(source, R.id.tv_top_lable, "field 'topLableTv'", TextView.class);
    target.mXrvPicture = Utils.findRequiredViewAsType(source, R.id.xrv_display_bar_picture, "field 'mXrvPicture'", XRecyclerView.class);
    target.mSdvVideoCover = Utils.findRequiredViewAsType(source, R.id.sdv_video_cover, "field 'mSdvVideoCover'", SimpleDraweeView.class);
    target.mFlVideoCoverContainer = Utils.findRequiredViewAsType(source, R.id.fl_video_cover_container, "field 'mFlVideoCoverContainer'", FrameLayout.class);
    target.mPbDiscussAudio = Utils.findRequiredViewAsType(source, R.id.pb_discuss_audio, "field 'mPbDiscussAudio'", AudioProgressBar.class);
    target.mLlDocumentContainer = Utils.findRequiredViewAsType(source, R.id.ll_document_container, "field 'mLlDocumentContainer'", LinearLayout.class);
    target.mTvDocumentTitle = Utils.findRequiredViewAsType(source, R.id.tv_artical_title, "field 'mTvDocumentTitle'", TextView.class);
    target.mTvLinkView = Utils.findRequiredViewAsType(source, R.id.tv_link_view, "field 'mTvLinkView'", TextView.class);
    target.mLlCommentTable = Utils.findRequiredViewAsType(source, R.id.ll_comment_table, "field 'mLlCommentTable'", CommentListView.class);
  }

  @Override
  public void unbind() {
    TopicDiscussViewHolder target = this.target;
    // Guards against a double release: the first call clears target, so any second call throws
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the holder from pinning the item's view tree; reading a
    // field afterwards yields null.
    target.topicScholarHeadSdv = null;
    target.topicScholarName = null;
    target.topicPublishTime = null;
    target.topicContent = null;
    target.deleteTv = null;
    target.upvoteIv = null;
    target.commentIv = null;
    target.likeListLayout = null;
    target.originatorLableTv = null;
    target.topLableTv = null;
    target.mXrvPicture = null;
    target.mSdvVideoCover = null;
    target.mFlVideoCoverContainer = null;
    target.mPbDiscussAudio = null;
    target.mLlDocumentContainer = null;
    target.mTvDocumentTitle = null;
    target.mTvLinkView = null;
    target.mLlCommentTable = null;
  }
}
