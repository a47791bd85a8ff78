/*
 * Connects ScienceMeetingActivity to its layout. The constructor looks up each required view by id
 * under the source view, casts it and stores it in the activity's fields. It also attaches
 * debounced click listeners that call back() for the header back area and tabSetting() for the
 * more button. unbind reverses this by clearing the fields and detaching both listeners, and it
 * can run only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.drarorel.tCloud.R;

public class ScienceMeetingActivity_ViewBinding implements Unbinder {
  private ScienceMeetingActivity target;

  /**
   * Held so that unbind can remove the listener from the more button.
   */
  private View view2131296427;

  /**
   * Held so that unbind can remove the listener from the back area.
   */
  private View view2131296888;

  public ScienceMeetingActivity_ViewBinding(ScienceMeetingActivity target) {
    // Without an explicit source, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScienceMeetingActivity_ViewBinding(final ScienceMeetingActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.hd_right_btn = Utils.findRequiredViewAsType(source, R.id.hd_right_btn, "field 'hd_right_btn'", TextView.class);
    // The back area is both a field and a click target, so it is found once, cast, and reused for
    // the listener.
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "field 'hd_back_layout' and method 'back'");
    target.hd_back_layout = Utils.castView(view, R.id.hd_back_layout, "field 'hd_back_layout'", LinearLayout.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'tabSetting'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", ImageView.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabSetting();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ScienceMeetingActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.hd_right_btn = null;
    target.hd_back_layout = null;
    target.head_title = null;
    target.btnMore = null;
    target.viewPager = null;

    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
