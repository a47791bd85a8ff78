/*
 * Looks up ScanEntranceActivity's title, type, way and button text views and its back layout.
 * Debouncing listeners send clicks on the scan button to barcodeScanner and clicks on the back
 * layout to gotoBack. Both clickable views are kept in fields, so unbind() can later remove their
 * listeners.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ScanEntranceActivity_ViewBinding implements Unbinder {
  private ScanEntranceActivity target;

  private View view2131297419;

  private View view2131296888;

  public ScanEntranceActivity_ViewBinding(ScanEntranceActivity target) {
    // Searches from the window's decor view, so setContentView must run before binding, as the
    // activity's onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public ScanEntranceActivity_ViewBinding(final ScanEntranceActivity target, View source) {
    this.target = target;

    View view;
    target.scan_type = Utils.findRequiredViewAsType(source, R.id.scan_type, "field 'scan_type'", TextView.class);
    target.scan_way = Utils.findRequiredViewAsType(source, R.id.scan_way, "field 'scan_way'", TextView.class);
    // The scan button is both a field and a click target, so it is found once and cast separately.
    view = Utils.findRequiredView(source, R.id.scan_btn, "field 'scan_btn' and method 'barcodeScanner'");
    target.scan_btn = Utils.castView(view, R.id.scan_btn, "field 'scan_btn'", TextView.class);
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barcodeScanner();
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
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
    ScanEntranceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind() throws instead of repeating the clearing.
    this.target = null;

    target.scan_type = null;
    target.scan_way = null;
    target.scan_btn = null;
    target.head_title = null;
    target.hd_back_layout = null;

    // Removing the listeners stops later clicks from reaching the unbound activity.
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
  }
}
