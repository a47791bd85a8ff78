/*
 * Binds the WebView field of SharedLiteratureActivity to the progress_webview view found under the
 * given root, or under the window's decor view by default.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.ProgressWebView;

public class SharedLiteratureActivity_ViewBinding implements Unbinder {
  private SharedLiteratureActivity target;

  public SharedLiteratureActivity_ViewBinding(SharedLiteratureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SharedLiteratureActivity_ViewBinding(SharedLiteratureActivity target, View source) {
    this.target = target;

    target.mProgressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'mProgressWebview'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    SharedLiteratureActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressWebview = null;
  }
}
