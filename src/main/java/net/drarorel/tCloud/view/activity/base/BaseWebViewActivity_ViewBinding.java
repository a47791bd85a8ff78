/*
 * Binding for BaseWebViewActivity. The constructor finds the views in source, writes them into the
 * activity's fields and routes retry clicks to errorRetry. unbind clears those fields and the
 * listener, and it may run only once per binding.
 */
package net.drarorel.tCloud.view.activity.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.ProgressWebView;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  private BaseWebViewActivity target;

  /**
   * Kept so unbind can remove the click listener from the retry view.
   */
  private View view2131297369;

  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    // With no explicit source, the window's decor view is the root, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseWebViewActivity_ViewBinding(final BaseWebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The quoted text names the member in that
    // error message.
    target.mErrorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mProgressWebView = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'mProgressWebView'", ProgressWebView.class);
    view = Utils.findRequiredView(source, R.id.retry, "method 'errorRetry'");
    view2131297369 = view;
    // The debouncing listener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.errorRetry();
      }
    });
  }

  @Override
  public void unbind() {
    BaseWebViewActivity target = this.target;
    // target is cleared below, so a second unbind ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorLayout = null;
    target.mProgressWebView = null;

    view2131297369.setOnClickListener(null);
    view2131297369 = null;
  }
}
