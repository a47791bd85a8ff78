/*
 * Binds the rows of a list that the screen owns to their view holders. The list is kept by
 * reference and not copied, so the screen edits that same list and then calls a notify method.
 */
package net.drarorel.tCloud.feature.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list the screen owns: rows are shown by their BaseViewHolder, clicks
 * inside a row go to the OnItemClickListener, and notifyItemChanged payloads go to
 * notifyItemBindData.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    protected List<T> mDataList;
    protected OnItemClickListener<T> mOnItemClickListener;

    public BaseAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // A full bind passes the current listener, which is null until setOnItemClickListener is
        // called.
        holder.bindData(mDataList.get(position), position, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload list skips bindData entirely, so only the holder's partial update
        // runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.notifyItemBindData(payloads);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mDataList == null ? 0 : mDataList.size();
    }
}
