/*
 * Connects ShowWebActivity's annotated fields to views in its layout and routes clicks on the back
 * layout to gotoBack. unbind clears every field and the listener, and it may be called only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.ProgressWebView;

public class ShowWebActivity_ViewBinding implements Unbinder {
  private ShowWebActivity target;

  private View view7f090278;

  public ShowWebActivity_ViewBinding(ShowWebActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ShowWebActivity_ViewBinding(final ShowWebActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw when the id is missing or the view has the wrong type; the
    // string names the field in that error.
    target.hd_right_btn = Utils.findRequiredViewAsType(source, R.id.hd_right_btn, "field 'hd_right_btn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "field 'hd_back_layout' and method 'gotoBack'");
    target.hd_back_layout = Utils.castView(view, R.id.hd_back_layout, "field 'hd_back_layout'", LinearLayout.class);
    // Kept so that unbind can detach the click listener.
    view7f090278 = view;
    // DebouncingOnClickListener drops clicks that repeat in quick succession, so gotoBack runs
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBack();
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    ShowWebActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hd_right_btn = null;
    target.hd_back_layout = null;
    target.head_title = null;
    target.web_content = null;

    view7f090278.setOnClickListener(null);
    view7f090278 = null;
  }
}
