/*
 * Finds the tab layout and parent view pager in the given root and assigns them to the activity's
 * fields; unbind clears both fields once and throws if called again.
 */
package net.drarorel.tCloud.feature.ui.expert;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.drarorel.tCloud.R;

public class SelectExpertActivity_ViewBinding implements Unbinder {
  private SelectExpertActivity target;

  public SelectExpertActivity_ViewBinding(SelectExpertActivity target) {
    // Uses the decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SelectExpertActivity_ViewBinding(SelectExpertActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ParentViewPager.class);
  }

  @Override
  public void unbind() {
    SelectExpertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
