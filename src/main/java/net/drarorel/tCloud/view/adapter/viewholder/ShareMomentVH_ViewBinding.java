/*
 * Connects all fourteen fields of a ShareMomentVH to views in the row and clears them on unbind.
 * Thirteen lookups check both that the view exists and that it has the right type, so a layout
 * where iv_upvote is not an AgreeView fails when the holder is created. ll_like_list is checked
 * only for presence. The lookup order differs from the field order in ShareMomentVH, which changes
 * nothing because each lookup stands alone.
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

public class ShareMomentVH_ViewBinding implements Unbinder {
    private ShareMomentVH target;

    public ShareMomentVH_ViewBinding(ShareMomentVH target, View source) {
        this.target = target;

        target.scholarHeadSdv = Utils.findRequiredViewAsType(source, R.id.sdv_dynamic_scholar_head, "field 'scholarHeadSdv'", SimpleDraweeView.class);
        target.scholarNameTv = Utils.findRequiredViewAsType(source, R.id.tv_scholar_name, "field 'scholarNameTv'", TextView.class);
        target.originThumbnailSdv = Utils.findRequiredViewAsType(source, R.id.sdv_dynamic_origin, "field 'originThumbnailSdv'", SimpleDraweeView.class);
        target.publishTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_moment_time, "field 'publishTimeTv'", TextView.class);
        // The class check requires the view at ll_comment_table to be a CommentListView or a
        // subclass of it.
        target.commentTableLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_table, "field 'commentTableLayout'", CommentListView.class);
        target.dynamicContentTv = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_content, "field 'dynamicContentTv'", TextView.class);
        target.originTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_origin_title, "field 'originTitleTv'", TextView.class);
        target.originOwnerTv = Utils.findRequiredViewAsType(source, R.id.tv_origin_owner, "field 'originOwnerTv'", TextView.class);
        target.deleteTv = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'deleteTv'", TextView.class);
        // The view at iv_upvote must be an AgreeView or a subclass of it, otherwise the lookup
        // throws with "field 'upvoteIv'" in the message.
        target.upvoteIv = Utils.findRequiredViewAsType(source, R.id.iv_upvote, "field 'upvoteIv'", AgreeView.class);
        target.commentIv = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'commentIv'", ImageView.class);
        target.likeClickersTv = Utils.findRequiredViewAsType(source, R.id.tv_like_clickers, "field 'likeClickersTv'", TagFlowLayout.class);
        target.rootTopicSt = Utils.findRequiredViewAsType(source, R.id.root_share_topic_st, "field 'rootTopicSt'", LinearLayout.class);
        // A plain presence check with no cast, to match the View type of likeListLayout.
        target.likeListLayout = Utils.findRequiredView(source, R.id.ll_like_list, "field 'likeListLayout'");
    }

    @Override
    public void unbind() {
        ShareMomentVH target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here every field is set to null, which drops the holder's references to the row's
        // child views while the holder object itself may still be referenced.
        target.scholarHeadSdv = null;
        target.scholarNameTv = null;
        target.originThumbnailSdv = null;
        target.publishTimeTv = null;
        target.commentTableLayout = null;
        target.dynamicContentTv = null;
        target.originTitleTv = null;
        target.originOwnerTv = null;
        target.deleteTv = null;
        target.upvoteIv = null;
        target.commentIv = null;
        target.likeClickersTv = null;
        target.rootTopicSt = null;
        target.likeListLayout = null;
    }
}
