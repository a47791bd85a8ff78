/*
 * Fills the head image and name of a MomentLikeVH from the row view and nulls them again on
 * unbind, which may be called only once.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class MomentLikeVH_ViewBinding implements Unbinder {
    private MomentLikeVH target;

    public MomentLikeVH_ViewBinding(MomentLikeVH target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if sdv_liker_head is missing or is not a
        // SimpleDraweeView.
        target.likerHeadSdv = Utils.findRequiredViewAsType(source, R.id.sdv_liker_head, "field 'likerHeadSdv'", SimpleDraweeView.class);
        target.likerNameTv = Utils.findRequiredViewAsType(source, R.id.tv_liker_name, "field 'likerNameTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MomentLikeVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.likerHeadSdv = null;
        target.likerNameTv = null;
    }
}
