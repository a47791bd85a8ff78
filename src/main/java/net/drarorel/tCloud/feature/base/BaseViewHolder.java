/*
 * Inflates a row layout for a RecyclerView and binds its annotated views with ButterKnife;
 * subclasses fill the row in bindData.
 */
package net.drarorel.tCloud.feature.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import butterknife.ButterKnife;

/**
 * A list row inflated from its layout, with its views bound by ButterKnife. bindData shows a row;
 * notifyItemBindData applies a partial update (the payloads of notifyItemChanged).
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout parameters.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        // Runs after super, so that itemView already exists when the views are bound.
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindData(T data, int position, OnItemClickListener<T> listener);

    /**
     * Does nothing by default, so a row updated only with payloads stays unchanged unless a
     * subclass overrides this.
     */
    public void notifyItemBindData(List<Object> payloads) {
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
