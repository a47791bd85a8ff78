/*
 * Binds PicDisplayActivity's ViewPager field to its layout view and releases it again. The
 * constructor looks the view up once, and unbind clears the reference, after which this binding
 * cannot be reused.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class PicDisplayActivity_ViewBinding implements Unbinder {
    private PicDisplayActivity target;

    @UiThread
    public PicDisplayActivity_ViewBinding(PicDisplayActivity target) {
        // With no explicit root, the lookup searches the whole window from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PicDisplayActivity_ViewBinding(PicDisplayActivity target, View source) {
        this.target = target;

        target.mVpDisPic = Utils.findRequiredViewAsType(source, R.id.vp_dis_pic, "field 'mVpDisPic'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PicDisplayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVpDisPic = null;
    }
}
