// Stand-in for EasyRecyclerView (com.jude, not served): a refreshable RecyclerView with progress,
// empty and error states, and an array adapter with headers and a load-more / no-more footer.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final ProgressBar progressView;
    private final TextView emptyView;
    private final TextView errorView;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new LayoutParams(-1, -1));
        addView(refreshLayout, new LayoutParams(-1, -1));
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(-2, -2, Gravity.CENTER));
        emptyView = new TextView(context);
        // The progress, empty and error views are fixed views built here, whereas the library
        // takes them from the layout_progress, layout_empty and layout_error attributes.
        emptyView.setText("暂无数据");
        addView(emptyView, new LayoutParams(-2, -2, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setText("加载失败");
        addView(errorView, new LayoutParams(-2, -2, Gravity.CENTER));
        show(refreshLayout);
    }

    private void show(View v) {
        refreshLayout.setVisibility(v == refreshLayout ? VISIBLE : INVISIBLE);
        progressView.setVisibility(v == progressView ? VISIBLE : GONE);
        emptyView.setVisibility(v == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(v == errorView ? VISIBLE : GONE);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /** Shows the list once the adapter has items, the empty view when it has none. */
    public void setAdapter(final RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update();
            }

            private void update() {
                refreshLayout.setRefreshing(false);
                int count = adapter instanceof com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
                        ? ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) adapter).getCount()
                        + ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) adapter).getHeaderCount()
                        : adapter.getItemCount();
                show(count == 0 ? emptyView : refreshLayout);
            }
        });
        show(refreshLayout);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    public void setRefreshingColorResources(int... colorRes) {
        refreshLayout.setColorSchemeResources(colorRes);
    }

    public void showProgress() {
        show(progressView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void showRecycler() {
        show(refreshLayout);
    }
}
