/*
 * Resolves DynamicImageVH's single image view from the row by id, checks that it is a
 * SimpleDraweeView, and nulls it again on unbind.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class DynamicImageVH_ViewBinding implements Unbinder {
    private DynamicImageVH target;

    public DynamicImageVH_ViewBinding(DynamicImageVH target, View source) {
        this.target = target;

        target.dynamicDraweeView = Utils.findRequiredViewAsType(source, R.id.sdv_dynamic_image, "field 'dynamicDraweeView'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        DynamicImageVH target = this.target;
        // Throws on a second call because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dynamicDraweeView = null;
    }
}
