/*
 * Binds the three views of a ReceivedLikeViewHolder in its constructor and releases them in
 * unbind.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class ReceivedLikeViewHolder_ViewBinding implements Unbinder {
    private ReceivedLikeViewHolder target;

    public ReceivedLikeViewHolder_ViewBinding(ReceivedLikeViewHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if sdv_head_image is missing or is not a
        // SimpleDraweeView; the next two lookups follow the same rule.
        target.likerHeadSdv = Utils.findRequiredViewAsType(source, R.id.sdv_head_image, "field 'likerHeadSdv'", SimpleDraweeView.class);
        target.likeContentTv = Utils.findRequiredViewAsType(source, R.id.tv_like_content, "field 'likeContentTv'", TextView.class);
        target.likeTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_like_time, "field 'likeTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ReceivedLikeViewHolder target = this.target;
        // unbind is one-shot: target is nulled here, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.likerHeadSdv = null;
        target.likeContentTv = null;
        target.likeTimeTv = null;
    }
}
