/*
 * Binds the three annotated fields of ArticalRecentlyReadVH to views in a row and clears them
 * again. The constructor looks up each view by id and checks its type. unbind drops the references
 * and may run only once per instance.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class ArticalRecentlyReadVH_ViewBinding implements Unbinder {
    private ArticalRecentlyReadVH target;

    public ArticalRecentlyReadVH_ViewBinding(ArticalRecentlyReadVH target, View source) {
        this.target = target;

        target.mSdvMagazineCover = Utils.findRequiredViewAsType(source, R.id.sdv_magazine_cover, "field 'mSdvMagazineCover'", SimpleDraweeView.class);
        target.mTvArticalTitle = Utils.findRequiredViewAsType(source, R.id.tv_artical_title, "field 'mTvArticalTitle'", TextView.class);
        target.mTvArticalAuther = Utils.findRequiredViewAsType(source, R.id.tv_artical_auther, "field 'mTvArticalAuther'", TextView.class);
    }

    @Override
    public void unbind() {
        ArticalRecentlyReadVH target = this.target;
        // A second unbind finds target already null and throws, so each instance unbinds exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSdvMagazineCover = null;
        target.mTvArticalTitle = null;
        target.mTvArticalAuther = null;
    }
}
