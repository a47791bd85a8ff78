/*
 * ButterKnife binding that finds the list and the swipe-refresh views by id inside a source view
 * and stores them on the activity's fields. unbind clears them again.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ExpenseCenterEditorEndRouteActivity_ViewBinding implements Unbinder {
    private ExpenseCenterEditorEndRouteActivity target;

    public ExpenseCenterEditorEndRouteActivity_ViewBinding(ExpenseCenterEditorEndRouteActivity target) {
        // When no source is given, the views are searched for in the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ExpenseCenterEditorEndRouteActivity_ViewBinding(ExpenseCenterEditorEndRouteActivity target, View source) {
        this.target = target;

        target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ExpenseCenterEditorEndRouteActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerList = null;
        target.mSwipeRefreshLayout = null;
    }
}
