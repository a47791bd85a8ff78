/*
 * ButterKnife binder that assigns the activity's readerview_container FrameLayout, looking it up
 * in the window decor view unless a source view is given.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ArticalFileDownloadActivity_ViewBinding implements Unbinder {
  private ArticalFileDownloadActivity target;

  public ArticalFileDownloadActivity_ViewBinding(ArticalFileDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticalFileDownloadActivity_ViewBinding(ArticalFileDownloadActivity target, View source) {
    this.target = target;

    target.mReaderViewContainer = Utils.findRequiredViewAsType(source, R.id.readerview_container, "field 'mReaderViewContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ArticalFileDownloadActivity target = this.target;
    // target is cleared on the first unbind, so any second call throws instead of clearing the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReaderViewContainer = null;
  }
}
