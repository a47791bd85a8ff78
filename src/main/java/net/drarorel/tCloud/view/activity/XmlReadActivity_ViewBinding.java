/*
 * Connects XmlReadActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the back layout to gotoBack. A second unbind throws.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.ProgressWebView;

public class XmlReadActivity_ViewBinding implements Unbinder {
  private XmlReadActivity target;

  private View backLayoutView;

  public XmlReadActivity_ViewBinding(XmlReadActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public XmlReadActivity_ViewBinding(final XmlReadActivity target, View source) {
    this.target = target;

    View view;
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.hd_right_btn = Utils.findRequiredViewAsType(source, R.id.hd_right_btn, "field 'hd_right_btn'", TextView.class);
    target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", ProgressWebView.class);
    target.head_layout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "method 'gotoBack'");
    backLayoutView = view;
    // A debouncing listener, so several rapid taps on the back layout lead to a single gotoBack
    // call rather than one per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoBack();
      }
    });
  }

  @Override
  public void unbind() {
    XmlReadActivity target = this.target;
    // target is set to null right after this check, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.hd_right_btn = null;
    target.web_content = null;
    target.head_layout = null;

    // The listener is removed so the back view no longer holds a reference to the activity after
    // unbinding.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
