/*
 * Wires OriginalActivity's views and click handlers. The constructor looks up each view by id
 * inside the given root, stores it in the activity's fields, and attaches click listeners, keeping
 * the three clickable views in its own fields. unbind reverses this exactly once: it clears the
 * activity fields and detaches the listeners, and a second call throws.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.MyWebView;

public class OriginalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also records that the bindings have already been cleared.
   */
  private OriginalActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; each clickable view has one such
   * field.
   */
  private View view7f090278;

  private View view7f090568;

  private View view7f090567;

  /**
   * Binds against the window's decor view, so every id is searched for across the activity's whole
   * layout.
   */
  public OriginalActivity_ViewBinding(OriginalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OriginalActivity_ViewBinding(final OriginalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.web_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'web_content'", MyWebView.class);
    target.head_layout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", RelativeLayout.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.mGuideLine = Utils.findRequiredViewAsType(source, R.id.guideline4, "field 'mGuideLine'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "field 'hd_back_layout' and method 'goBack'");
    target.hd_back_layout = Utils.castView(view, R.id.hd_back_layout, "field 'hd_back_layout'", LinearLayout.class);
    view7f090278 = view;
    // The debouncing listener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ac_original_note, "field 'mTvAcOriginalNote' and method 'onViewClicked'");
    target.mTvAcOriginalNote = Utils.castView(view, R.id.tv_ac_original_note, "field 'mTvAcOriginalNote'", TextView.class);
    view7f090568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both text views share onViewClicked and pass in the clicked view, so the activity tells
        // them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ac_original_font_setting, "field 'mTvAcOriginalFontSetting' and method 'onViewClicked'");
    target.mTvAcOriginalFontSetting = Utils.castView(view, R.id.tv_ac_original_font_setting, "field 'mTvAcOriginalFontSetting'", TextView.class);
    view7f090567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OriginalActivity target = this.target;
    // Stops the bindings from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_content = null;
    target.head_layout = null;
    target.head_title = null;
    target.mGuideLine = null;
    target.hd_back_layout = null;
    target.mTvAcOriginalNote = null;
    target.mTvAcOriginalFontSetting = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity.
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
    view7f090568.setOnClickListener(null);
    view7f090568 = null;
    view7f090567.setOnClickListener(null);
    view7f090567 = null;
  }
}
