/*
 * Binds AcademicActivity's title, right button and list views, plus the back-layout click, by
 * looking up required views in a root view. unbind reverses every binding.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class AcademicActivity_ViewBinding implements Unbinder {
  private AcademicActivity target;

  private View backLayoutView;

  public AcademicActivity_ViewBinding(AcademicActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AcademicActivity_ViewBinding(final AcademicActivity target, View source) {
    this.target = target;

    View view;
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.hd_right_btn = Utils.findRequiredViewAsType(source, R.id.hd_right_btn, "field 'hd_right_btn'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.hd_back_layout, "method 'gotoBack'");
    backLayoutView = view;
    // The debouncing listener ignores rapid repeat clicks before calling gotoBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoBack();
      }
    });
  }

  @Override
  public void unbind() {
    AcademicActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.hd_right_btn = null;
    target.mRecyclerView = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
