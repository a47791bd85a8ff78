/*
 * Fills HelpActivity's tab layout and view pager fields by looking up required views under a
 * source view, and clears them again in unbind.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.drarorel.tCloud.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Uses the activity window's decor view as the root for the view search.
   */
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.mTablayoutAcHelp = Utils.findRequiredViewAsType(source, R.id.tablayout_ac_help, "field 'mTablayoutAcHelp'", TabLayout.class);
    target.mVpAcBinding = Utils.findRequiredViewAsType(source, R.id.vp_ac_binding, "field 'mVpAcBinding'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayoutAcHelp = null;
    target.mVpAcBinding = null;
  }
}
