/*
 * Connects WebActivity's layout to its fields and click handlers. The constructor looks up four
 * required views by id and assigns them to the target. It also wires the right header button to
 * setting() and the back layout to goBack() through debouncing listeners. unbind() undoes this
 * exactly once, clearing the fields and detaching both listeners.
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

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks the bindings as released, so a second unbind()
   * throws.
   */
  private WebActivity target;

  /**
   * The clicked views are also kept here, so unbind() can remove their listeners after it has
   * nulled the typed fields on the target.
   */
  private View hdRightBtnView;
  private View hdBackLayoutView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", WebView.class);
    View view = Utils.findRequiredView(source, R.id.hd_right_btn, "field 'hd_right_btn' and method 'setting'");
    target.hd_right_btn = Utils.castView(view, R.id.hd_right_btn, "field 'hd_right_btn'", TextView.class);
    hdRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "field 'hd_back_layout' and method 'goBack'");
    target.hd_back_layout = Utils.castView(view, R.id.hd_back_layout, "field 'hd_back_layout'", LinearLayout.class);
    hdBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.mReaderViewContainer = Utils.findRequiredViewAsType(source, R.id.readerview_container, "field 'mReaderViewContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_content = null;
    target.hd_right_btn = null;
    target.hd_back_layout = null;
    target.mReaderViewContainer = null;

    hdRightBtnView.setOnClickListener(null);
    hdRightBtnView = null;
    hdBackLayoutView.setOnClickListener(null);
    hdBackLayoutView = null;
  }
}
