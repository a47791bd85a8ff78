/*
 * Connects GroupQrActivity's save, share and exit texts and its QR image view to views found by id
 * under a root view, and clears them on unbind. The one-argument form searches the activity
 * window's decor view.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class GroupQrActivity_ViewBinding implements Unbinder {
  private GroupQrActivity target;

  @UiThread
  public GroupQrActivity_ViewBinding(GroupQrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupQrActivity_ViewBinding(GroupQrActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.mTvSavePicture = Utils.findRequiredViewAsType(source, R.id.tv_save_picture, "field 'mTvSavePicture'", TextView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mTvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'mTvExit'", TextView.class);
    target.mIvGroupQr = Utils.findRequiredViewAsType(source, R.id.iv_group_qr, "field 'mIvGroupQr'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupQrActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSavePicture = null;
    target.mTvShare = null;
    target.mTvExit = null;
    target.mIvGroupQr = null;
  }
}
