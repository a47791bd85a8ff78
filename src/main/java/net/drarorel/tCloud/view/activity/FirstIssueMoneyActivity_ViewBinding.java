/*
 * Binds the five ButterKnife fields of FirstIssueMoneyActivity (toolbar, tab layout, pager and two
 * guidelines) from its layout. It fails with a message naming the field if a view is missing or
 * has the wrong type. No click handlers are bound, so unbind only nulls the fields, and a second
 * unbind throws.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.drarorel.tCloud.R;

public class FirstIssueMoneyActivity_ViewBinding implements Unbinder {
  private FirstIssueMoneyActivity target;

  @UiThread
  public FirstIssueMoneyActivity_ViewBinding(FirstIssueMoneyActivity target) {
    // Looks views up from the window's decor view, which holds the content set by setContentView,
    // so binding must come after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstIssueMoneyActivity_ViewBinding(FirstIssueMoneyActivity target, View source) {
    this.target = target;

    target.mToolBarAcFirstissue = Utils.findRequiredViewAsType(source, R.id.tool_bar_ac_firstissue, "field 'mToolBarAcFirstissue'", Toolbar.class);
    target.mTablayoutAcFirstissue = Utils.findRequiredViewAsType(source, R.id.tablayout_ac_firstissue, "field 'mTablayoutAcFirstissue'", TabLayout.class);
    target.mVpAcFirstissue = Utils.findRequiredViewAsType(source, R.id.vp_ac_firstissue, "field 'mVpAcFirstissue'", ViewPager.class);
    target.mGuideline3 = Utils.findRequiredViewAsType(source, R.id.guideline3, "field 'mGuideline3'", Guideline.class);
    target.mGuideline5 = Utils.findRequiredViewAsType(source, R.id.guideline5, "field 'mGuideline5'", Guideline.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstIssueMoneyActivity target = this.target;
    // Target is cleared before the fields, so a repeated unbind is detected instead of quietly run
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarAcFirstissue = null;
    target.mTablayoutAcFirstissue = null;
    target.mVpAcFirstissue = null;
    target.mGuideline3 = null;
    target.mGuideline5 = null;
  }
}
