/*
 * Fills FilePreviewActivity's view fields with views found by id in a root view, which by default
 * is the window's decor view. Clicks on the back layout go to goBack through a debouncing
 * listener. unbind clears every field this sets, as well as that listener, and a second call
 * throws IllegalStateException.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class FilePreviewActivity_ViewBinding implements Unbinder {
  private FilePreviewActivity target;

  /**
   * Keeps the back layout view so that unbind can remove its click listener.
   */
  private View view7f090278;

  public FilePreviewActivity_ViewBinding(FilePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilePreviewActivity_ViewBinding(final FilePreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebView'", WebView.class);
    target.mReadViewContainer = Utils.findRequiredViewAsType(source, R.id.readerview_container, "field 'mReadViewContainer'", FrameLayout.class);
    target.mDownloadButton = Utils.findRequiredViewAsType(source, R.id.hd_right_btn, "field 'mDownloadButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "field 'hd_back_layout' and method 'goBack'");
    target.hd_back_layout = Utils.castView(view, R.id.hd_back_layout, "field 'hd_back_layout'", LinearLayout.class);
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    FilePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mReadViewContainer = null;
    target.mDownloadButton = null;
    target.hd_back_layout = null;

    // Removing the listener stops a later click from calling goBack on an activity that is no
    // longer bound.
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
  }
}
