/*
 * Finds the PDF reader's container FrameLayout, stores it in the activity, and sets it back to
 * null on unbind. That call may happen only once.
 */
package net.drarorel.tCloud.feature.ui.employment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ReadPdfActivity_ViewBinding implements Unbinder {
  private ReadPdfActivity target;

  @UiThread
  public ReadPdfActivity_ViewBinding(ReadPdfActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadPdfActivity_ViewBinding(ReadPdfActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.reader_view_container, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadPdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw above.
    this.target = null;

    target.frameLayout = null;
  }
}
