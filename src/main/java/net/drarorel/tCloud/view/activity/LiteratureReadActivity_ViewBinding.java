/*
 * Binds the reading screen's web view and title to the activity's fields and sends clicks on the
 * back area to gotoBack through a debouncing listener. Lookups fail at once on a missing or
 * mistyped view. Unbind nulls the fields, detaches the listener, and throws if run twice.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class LiteratureReadActivity_ViewBinding implements Unbinder {
  private LiteratureReadActivity target;

  private View hdBackLayoutView;

  public LiteratureReadActivity_ViewBinding(LiteratureReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiteratureReadActivity_ViewBinding(final LiteratureReadActivity target, View source) {
    this.target = target;

    target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", WebView.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    View view;
    // The back area has no activity field, so only its view is kept here, to remove its listener
    // on unbind.
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "method 'gotoBack'");
    hdBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBack();
      }
    });
  }

  @Override
  public void unbind() {
    LiteratureReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_content = null;
    target.head_title = null;

    hdBackLayoutView.setOnClickListener(null);
    hdBackLayoutView = null;
  }
}
