/*
 * Assigns ExpenseEditorTabFragment's refreshLayout and recyclerView from views found by id in
 * source, and nulls both fields again in unbind. A second unbind throws IllegalStateException.
 */
package net.drarorel.tCloud.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ExpenseEditorTabFragment_ViewBinding implements Unbinder {
  private ExpenseEditorTabFragment target;

  @UiThread
  public ExpenseEditorTabFragment_ViewBinding(ExpenseEditorTabFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the found view is not the given class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Holds the target in a local copy so the field can be cleared before the view fields are
    // nulled.
    ExpenseEditorTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
