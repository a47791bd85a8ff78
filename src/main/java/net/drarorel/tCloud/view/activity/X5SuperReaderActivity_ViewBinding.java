/*
 * Binds X5SuperReaderActivity's document container by id to mReadviewContainer, searching the
 * window's decor view by default. unbind() clears it once and throws if called after the bindings
 * are already cleared.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class X5SuperReaderActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), which is how a repeated call is detected.
   */
  private X5SuperReaderActivity target;

  public X5SuperReaderActivity_ViewBinding(X5SuperReaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public X5SuperReaderActivity_ViewBinding(X5SuperReaderActivity target, View source) {
    this.target = target;

    target.mReadviewContainer = Utils.findRequiredViewAsType(source, R.id.readview_container, "field 'mReadviewContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    X5SuperReaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReadviewContainer = null;
  }
}
