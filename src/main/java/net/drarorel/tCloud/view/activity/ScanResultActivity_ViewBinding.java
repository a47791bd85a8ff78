/*
 * Looks up ScanResultActivity's text views (type, first step, way, button, title, web link) and
 * its back layout. Debouncing listeners send clicks on the button to sure(), which starts
 * authentication through the presenter, and clicks on the back layout to gotoBack. Both clickable
 * views are kept in fields, so unbind() can detach their listeners after nulling the activity's
 * fields.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ScanResultActivity_ViewBinding implements Unbinder {
  private ScanResultActivity target;

  private View view2131297419;

  private View view2131296888;

  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    // Uses the decor view as the search root, so the content view must be set first, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    this.target = target;

    View view;
    target.scan_type = Utils.findRequiredViewAsType(source, R.id.scan_type, "field 'scan_type'", TextView.class);
    target.first_step = Utils.findRequiredViewAsType(source, R.id.first_step, "field 'first_step'", TextView.class);
    target.scan_way = Utils.findRequiredViewAsType(source, R.id.scan_way, "field 'scan_way'", TextView.class);
    // The button is both a bound field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.scan_btn, "field 'scan_btn' and method 'sure'");
    target.scan_btn = Utils.castView(view, R.id.scan_btn, "field 'scan_btn'", TextView.class);
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.web_link = Utils.findRequiredViewAsType(source, R.id.web_link, "field 'web_link'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "field 'hd_back_layout' and method 'gotoBack'");
    target.hd_back_layout = Utils.castView(view, R.id.hd_back_layout, "field 'hd_back_layout'", LinearLayout.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBack();
      }
    });
  }

  @Override
  public void unbind() {
    ScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After the first call target is null, so a repeated unbind() throws.
    this.target = null;

    target.scan_type = null;
    target.first_step = null;
    target.scan_way = null;
    target.scan_btn = null;
    target.head_title = null;
    target.web_link = null;
    target.hd_back_layout = null;

    // Detaching the listeners keeps stale clicks from calling sure() or gotoBack on the unbound
    // activity.
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
  }
}
