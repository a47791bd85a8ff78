/*
 * Connects SmTabSetActivity's annotated fields to its layout views and routes clicks on the back
 * layout to back. unbind nulls the fields and removes the listener, and it may run only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class SmTabSetActivity_ViewBinding implements Unbinder {
  private SmTabSetActivity target;

  private View view7f090278;

  public SmTabSetActivity_ViewBinding(SmTabSetActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SmTabSetActivity_ViewBinding(final SmTabSetActivity target, View source) {
    this.target = target;

    View view;
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // The back layout is both a bound field and the click source for back, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "field 'hd_back_layout' and method 'back'");
    target.hd_back_layout = Utils.castView(view, R.id.hd_back_layout, "field 'hd_back_layout'", LinearLayout.class);
    view7f090278 = view;
    // Debounced, so a rapid double tap triggers back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SmTabSetActivity target = this.target;
    // Throws when called after bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.recycler_view = null;
    target.hd_back_layout = null;

    // Detaches the listener so the view no longer refers to the activity.
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
  }
}
