/*
 * Binds the tool screen's tab layout, title views, pager and back area to the activity's fields,
 * and wires the back area's click to gotoBack. Each lookup fails at once if the view is missing or
 * has another type. Unbind nulls every field, removes the back listener, and may run only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.drarorel.tCloud.R;

public class LiteratureListActivity_ViewBinding implements Unbinder {
  private LiteratureListActivity target;

  /**
   * Only the back area is kept here, because it is the one view with a listener to detach later.
   */
  private View hdBackLayoutView;

  public LiteratureListActivity_ViewBinding(LiteratureListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiteratureListActivity_ViewBinding(final LiteratureListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.hd_right_btn = Utils.findRequiredViewAsType(source, R.id.hd_right_btn, "field 'hd_right_btn'", TextView.class);
    View view;
    // The description names both the field and the method, so a failed lookup reports both uses of
    // the view.
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "field 'hd_back_layout' and method 'gotoBack'");
    target.hd_back_layout = Utils.castView(view, R.id.hd_back_layout, "field 'hd_back_layout'", LinearLayout.class);
    hdBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBack();
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LiteratureListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.hd_right_btn = null;
    target.hd_back_layout = null;
    target.head_title = null;
    target.viewPager = null;

    // With the listener removed, a click after unbind cannot call gotoBack on the released
    // activity.
    hdBackLayoutView.setOnClickListener(null);
    hdBackLayoutView = null;
  }
}
