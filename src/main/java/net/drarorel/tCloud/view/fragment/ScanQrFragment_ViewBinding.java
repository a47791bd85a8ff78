/*
 * Binds a ScanQrFragment's views to it with Butter Knife helpers. The constructor finds each
 * required view in the source view, stores it in the fragment's fields, and sends scan button
 * clicks to doScan through a debouncing listener. unbind undoes this once, clearing those fields
 * and the listener.
 */
package net.drarorel.tCloud.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ScanQrFragment_ViewBinding implements Unbinder {
  private ScanQrFragment target;


  /**
   * Holds the scan button view so unbind can detach its click listener after the target is
   * cleared.
   */
  private View scanBtnView;

  public ScanQrFragment_ViewBinding(final ScanQrFragment target, View source) {
    this.target = target;

    View view;
    target.mComputerScanPic = Utils.findRequiredViewAsType(source, R.id.computer_scan_pic, "field 'mComputerScanPic'", ImageView.class);
    target.mFirstStep = Utils.findRequiredViewAsType(source, R.id.first_step, "field 'mFirstStep'", TextView.class);
    target.mWebLink = Utils.findRequiredViewAsType(source, R.id.web_link, "field 'mWebLink'", TextView.class);
    target.mScanType = Utils.findRequiredViewAsType(source, R.id.scan_type, "field 'mScanType'", TextView.class);
    target.mScanWay = Utils.findRequiredViewAsType(source, R.id.scan_way, "field 'mScanWay'", TextView.class);
    // Looked up as a plain View first because it serves both the mScanBtn field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.scan_btn, "field 'mScanBtn' and method 'doScan'");
    target.mScanBtn = Utils.castView(view, R.id.scan_btn, "field 'mScanBtn'", TextView.class);
    scanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doScan();
      }
    });
  }

  @Override
  public void unbind() {
    ScanQrFragment target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mComputerScanPic = null;
    target.mFirstStep = null;
    target.mWebLink = null;
    target.mScanType = null;
    target.mScanWay = null;
    target.mScanBtn = null;

    // Drops the listener, which still refers to the fragment.
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
  }
}
