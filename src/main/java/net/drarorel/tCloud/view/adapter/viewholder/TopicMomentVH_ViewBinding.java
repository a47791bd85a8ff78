/*
 * Resolves each view field of a TopicMomentVH from its item layout and clears them again on
 * unbind. The constructor does one id lookup per field, in an order that differs from the holder's
 * declarations. That is harmless because each lookup is independent. unbind reverses them and can
 * run only once.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.AgreeView;
import net.drarorel.tCloud.view.widget.CommentListView;

public class TopicMomentVH_ViewBinding implements Unbinder {
  private TopicMomentVH target;

  public TopicMomentVH_ViewBinding(TopicMomentVH target, View source) {
    this.target = target;

    target.scholarHeadSdv = Utils.findRequiredViewAsType(source, R.id.sdv_dynamic_scholar_head, "field 'scholarHeadSdv'", SimpleDraweeView.class);
    target.scholarNameTv = Utils.findRequiredViewAsType(source, R.id.tv_scholar_name, "field 'scholarNameTv'", TextView.class);
    target.publishTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_moment_time, "field 'publishTimeTv'", TextView.class);
    target.topicContentTv = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'topicContentTv'", TextView.class);
    target.commentTableLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_table, "field 'commentTableLayout'", CommentListView.class);
    target.topicTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'topicTitleTv'", TextView.class);
    // The typed lookup checks that the view under tv_participant_count is a SimpleDraweeView; a
    // TextView there would throw during construction.
    target.participantCountTv = Utils.findRequiredViewAsType(source, R.id.tv_participant_count, "field 'participantCountTv'", SimpleDraweeView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'deleteTv'", TextView.class);
    target.upvoteIv = Utils.findRequiredViewAsType(source, R.id.iv_upvote, "field 'upvoteIv'", AgreeView.class);
    target.commentIv = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'commentIv'", ImageView.class);
    target.likeClickersTv = Utils.findRequiredViewAsType(source, R.id.tv_like_clickers, "field 'likeClickersTv'", TagFlowLayout.class);
    // Untyped because likeListLayout is declared as View.
    target.likeListLayout = Utils.findRequiredView(source, R.id.ll_like_list, "field 'likeListLayout'");
    // rootTopicMt is resolved last, so if an earlier id is missing, the exception leaves this
    // field unset.
    target.rootTopicMt = Utils.findRequiredViewAsType(source, R.id.root_topic_mt, "field 'rootTopicMt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopicMomentVH target = this.target;
    // A second call throws because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any later read of the holder's fields gives null, so adapter code
    // must not touch the holder once it is unbound.
    target.scholarHeadSdv = null;
    target.scholarNameTv = null;
    target.publishTimeTv = null;
    target.topicContentTv = null;
    target.commentTableLayout = null;
    target.topicTitleTv = null;
    target.participantCountTv = null;
    target.deleteTv = null;
    target.upvoteIv = null;
    target.commentIv = null;
    target.likeClickersTv = null;
    target.likeListLayout = null;
    target.rootTopicMt = null;
  }
}
