/*
 * Connects NewScanResultActivity's fields and click handler to the views of its layout. The
 * constructor looks up each required view and assigns the text fields. It gives the four clickable
 * views a debouncing listener that forwards to onViewClicked, which chooses the action by view id.
 * It keeps those four views so unbind can detach their listeners and clear the activity's fields.
 */
package net.drarorel.tCloud.feature.ui.scanLogin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class NewScanResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private NewScanResultActivity target;

  /**
   * The four kept views let unbind remove their click listeners.
   */
  private View view7f09048b;

  private View view7f09048c;

  private View view7f090278;

  private View view7f09048d;

  public NewScanResultActivity_ViewBinding(NewScanResultActivity target) {
    // Without a source view, the activity's window decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewScanResultActivity_ViewBinding(final NewScanResultActivity target, View source) {
    this.target = target;

    View view;
    target.first_step = Utils.findRequiredViewAsType(source, R.id.first_step, "field 'first_step'", TextView.class);
    // scan_btn is both a field and a click target, so it is fetched as a plain view, cast for the
    // field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.scan_btn, "field 'scan_btn' and method 'onViewClicked'");
    target.scan_btn = Utils.castView(view, R.id.scan_btn, "field 'scan_btn'", TextView.class);
    view7f09048b = view;
    // Debouncing drops quick repeated taps, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_btn_cancel, "field 'scanBtnCancel' and method 'onViewClicked'");
    target.scanBtnCancel = Utils.castView(view, R.id.scan_btn_cancel, "field 'scanBtnCancel'", TextView.class);
    view7f09048c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.web_link = Utils.findRequiredViewAsType(source, R.id.web_link, "field 'web_link'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scan_btn_finish, "field 'scanBtnFinish' and method 'onViewClicked'");
    target.scanBtnFinish = Utils.castView(view, R.id.scan_btn_finish, "field 'scanBtnFinish'", TextView.class);
    view7f09048d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back layout has no field; it is looked up only to attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "method 'onViewClicked'");
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewScanResultActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.first_step = null;
    target.scan_btn = null;
    target.scanBtnCancel = null;
    target.head_title = null;
    target.web_link = null;
    target.scanBtnFinish = null;

    view7f09048b.setOnClickListener(null);
    view7f09048b = null;
    view7f09048c.setOnClickListener(null);
    view7f09048c = null;
    view7f09048d.setOnClickListener(null);
    view7f09048d = null;
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
  }
}
