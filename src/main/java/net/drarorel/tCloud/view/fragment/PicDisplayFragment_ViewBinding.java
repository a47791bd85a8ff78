/*
 * Looks up the one SimpleDraweeView in PicDisplayFragment's layout into its mIvPicDisF field, and
 * clears that field again on unbind, which may run only once.
 */
package net.drarorel.tCloud.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class PicDisplayFragment_ViewBinding implements Unbinder {
  private PicDisplayFragment target;

  public PicDisplayFragment_ViewBinding(PicDisplayFragment target, View source) {
    this.target = target;

    // Throws if iv_pic_dis_f is absent or is not a SimpleDraweeView.
    target.mIvPicDisF = Utils.findRequiredViewAsType(source, R.id.iv_pic_dis_f, "field 'mIvPicDisF'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    PicDisplayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicDisF = null;
  }
}
