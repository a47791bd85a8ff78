/*
 * Connects each @BindView field of PublishMomentActivity to its view by id, and clears those
 * fields again on unbind. The constructor looks up every id under a root view and casts it to the
 * field's type; unbind sets the fields back to null.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class PublishMomentActivity_ViewBinding implements Unbinder {
  private PublishMomentActivity target;

  public PublishMomentActivity_ViewBinding(PublishMomentActivity target) {
    // With no explicit root, the lookup searches the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PublishMomentActivity_ViewBinding(PublishMomentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails on a missing id or wrong type, naming the field in the message,
    // so a layout change shows up when the binding is made.
    target.mMomentEditText = Utils.findRequiredViewAsType(source, R.id.edit_opinion_content, "field 'mMomentEditText'", EditText.class);
    target.mMomentTitleEdt = Utils.findRequiredViewAsType(source, R.id.edt_moment_title, "field 'mMomentTitleEdt'", EditText.class);
    target.mMomentPictureIv = Utils.findRequiredViewAsType(source, R.id.iv_moment_picture, "field 'mMomentPictureIv'", ImageView.class);
    target.mMomentTopTv = Utils.findRequiredViewAsType(source, R.id.tv_moment_top, "field 'mMomentTopTv'", TextView.class);
    target.mMomentImageLayout = Utils.findRequiredViewAsType(source, R.id.image_zone_layout, "field 'mMomentImageLayout'", LinearLayout.class);
    target.mPictureXrv = Utils.findRequiredViewAsType(source, R.id.xrv_display_bar_picture, "field 'mPictureXrv'", XRecyclerView.class);
    target.mSharePictureTextLayout = Utils.findRequiredViewAsType(source, R.id.ll_share_picture_text, "field 'mSharePictureTextLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PublishMomentActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMomentEditText = null;
    target.mMomentTitleEdt = null;
    target.mMomentPictureIv = null;
    target.mMomentTopTv = null;
    target.mMomentImageLayout = null;
    target.mPictureXrv = null;
    target.mSharePictureTextLayout = null;
  }
}
