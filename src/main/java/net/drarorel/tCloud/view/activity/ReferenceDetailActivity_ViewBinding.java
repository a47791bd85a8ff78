/*
 * Binds ReferenceDetailActivity's views and back click to its fields, and clears them again. The
 * constructors look up each required view by id under the source view, cast it to the field's
 * type, and attach a debounced click listener to hd_back_layout that calls gotoBack. unbind nulls
 * the fields and removes the listener, and may run only once per binding.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.MyWebView;

public class ReferenceDetailActivity_ViewBinding implements Unbinder {
  private ReferenceDetailActivity target;

  private View backLayoutView;

  public ReferenceDetailActivity_ViewBinding(ReferenceDetailActivity target) {
    // With no source given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReferenceDetailActivity_ViewBinding(final ReferenceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    // One view serves both the field and the click; it is kept in backLayoutView so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "field 'hd_back_layout' and method 'gotoBack'");
    target.hd_back_layout = Utils.castView(view, R.id.hd_back_layout, "field 'hd_back_layout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoBack();
      }
    });
    target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content_ac_reference_detail, "field 'web_content'", MyWebView.class);
    target.head_layout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReferenceDetailActivity target = this.target;
    // A second unbind throws IllegalStateException because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.hd_back_layout = null;
    target.web_content = null;
    target.head_layout = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
