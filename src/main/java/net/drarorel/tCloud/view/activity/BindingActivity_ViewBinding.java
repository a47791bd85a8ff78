/*
 * Assigns the binding screen's tab bar and pager from its layout and sets them back to null on
 * unbind; a second unbind throws.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.drarorel.tCloud.R;

public class BindingActivity_ViewBinding implements Unbinder {
  private BindingActivity target;

  public BindingActivity_ViewBinding(BindingActivity target) {
    // The lookup root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindingActivity_ViewBinding(BindingActivity target, View source) {
    this.target = target;

    target.mTablayoutAcBinding = Utils.findRequiredViewAsType(source, R.id.tablayout_ac_binding, "field 'mTablayoutAcBinding'", TabLayout.class);
    target.mVpAcBinding = Utils.findRequiredViewAsType(source, R.id.vp_ac_binding, "field 'mVpAcBinding'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayoutAcBinding = null;
    target.mVpAcBinding = null;
  }
}
