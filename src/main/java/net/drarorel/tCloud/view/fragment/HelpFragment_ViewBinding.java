/*
 * Binds the help fragment's web view field for ButterKnife and clears it on unbind.
 */
package net.drarorel.tCloud.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.ProgressWebView;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  @UiThread
  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ProgressWebView.
    target.mProgressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'mProgressWebview'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFragment target = this.target;
    // A second unbind is rejected; target is cleared on the first call, so the fields are released
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressWebview = null;
  }
}
