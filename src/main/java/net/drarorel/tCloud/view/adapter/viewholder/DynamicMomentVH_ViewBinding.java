/*
 * Connects each of DynamicMomentVH's eleven annotated fields to a view under the given row, and
 * clears them later. Ten of the lookups check the view's class as well as its presence, while the
 * like-list container is fetched untyped. Assignment follows the field declaration order, and a
 * missing id makes the constructor throw before the later fields are set.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.ninegrid.NineGridView;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.AgreeView;
import net.drarorel.tCloud.view.widget.CommentListView;

public class DynamicMomentVH_ViewBinding implements Unbinder {
    private DynamicMomentVH target;

    public DynamicMomentVH_ViewBinding(DynamicMomentVH target, View source) {
        this.target = target;

        target.momentDynamicXrv = Utils.findRequiredViewAsType(source, R.id.rv_moment_dynamic_image, "field 'momentDynamicXrv'", NineGridView.class);
        target.dynamicContentTv = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'dynamicContentTv'", TextView.class);
        target.scholarNameTv = Utils.findRequiredViewAsType(source, R.id.tv_scholar_name, "field 'scholarNameTv'", TextView.class);
        target.publishTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_moment_time, "field 'publishTimeTv'", TextView.class);
        target.scholarHeadSdv = Utils.findRequiredViewAsType(source, R.id.sdv_dynamic_scholar_head, "field 'scholarHeadSdv'", SimpleDraweeView.class);
        // CommentListView and AgreeView are app widgets. The row layout must declare these ids
        // with those classes, or the typed lookup throws.
        target.commentTableLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_table, "field 'commentTableLayout'", CommentListView.class);
        target.upvoteIv = Utils.findRequiredViewAsType(source, R.id.iv_upvote, "field 'upvoteIv'", AgreeView.class);
        target.commentIv = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'commentIv'", ImageView.class);
        target.deleteTv = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'deleteTv'", TextView.class);
        target.likeClickersTv = Utils.findRequiredViewAsType(source, R.id.tv_like_clickers, "field 'likeClickersTv'", TagFlowLayout.class);
        // findRequiredView needs no class because the field is declared as a plain View, but it
        // still throws if the id is absent.
        target.likeListLayout = Utils.findRequiredView(source, R.id.ll_like_list, "field 'likeListLayout'");
    }

    @Override
    public void unbind() {
        DynamicMomentVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind fails on the check above
        // instead of touching the holder again.
        this.target = null;

        target.momentDynamicXrv = null;
        target.dynamicContentTv = null;
        target.scholarNameTv = null;
        target.publishTimeTv = null;
        target.scholarHeadSdv = null;
        target.commentTableLayout = null;
        target.upvoteIv = null;
        target.commentIv = null;
        target.deleteTv = null;
        target.likeClickersTv = null;
        target.likeListLayout = null;
    }
}
