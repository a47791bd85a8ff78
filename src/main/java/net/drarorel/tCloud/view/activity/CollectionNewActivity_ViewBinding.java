/*
 * Finds CollectionNewActivity's TabLayout and ViewPager by id, either from the window's decor view
 * or from a supplied view. unbind nulls both fields and throws if it is called a second time.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.drarorel.tCloud.R;

public class CollectionNewActivity_ViewBinding implements Unbinder {
  private CollectionNewActivity target;

  public CollectionNewActivity_ViewBinding(CollectionNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionNewActivity_ViewBinding(CollectionNewActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CollectionNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
