/*
 * Binds the four views of a ReceivedCommentViewHolder and clears them on unbind. Three of its ids
 * are the same ones that ReceivedLikeViewHolder_ViewBinding looks up.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class ReceivedCommentViewHolder_ViewBinding implements Unbinder {
    private ReceivedCommentViewHolder target;

    public ReceivedCommentViewHolder_ViewBinding(ReceivedCommentViewHolder target, View source) {
        this.target = target;

        // Each typed lookup fails at once, with the field name in the message, if the id is absent
        // or the view has another type.
        target.commentorHeadSdv = Utils.findRequiredViewAsType(source, R.id.sdv_head_image, "field 'commentorHeadSdv'", SimpleDraweeView.class);
        target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.tv_like_content, "field 'commentContentTv'", TextView.class);
        target.topicContentTv = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'topicContentTv'", TextView.class);
        target.commentTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_like_time, "field 'commentTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ReceivedCommentViewHolder target = this.target;
        // Clears target before nulling the fields, so any later unbind call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentorHeadSdv = null;
        target.commentContentTv = null;
        target.topicContentTv = null;
        target.commentTimeTv = null;
    }
}
