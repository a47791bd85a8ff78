// Stand-in for EasyRecyclerView (com.jude, not served): a refreshable RecyclerView with progress,
// empty and error states, and an array adapter with headers and a load-more / no-more footer.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows: the header views, then the items, then one footer. While more may come the footer is the
 * "more" view (showing it asks the listener for the next page); after stopMore() or an empty page
 * it is the "no more" view.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    protected List<T> mObjects;
    private final Context context;
    private final List<ItemView> headers = new ArrayList<>();
    private boolean notifyOnChange = true;
    private View moreView;
    private int moreRes;
    private OnMoreListener moreListener;
    private View noMoreView;
    private int noMoreRes;
    private OnNoMoreListener noMoreListener;
    /**
     * This stub has only the "more" and "no more" footers, while the library's adapter also has an
     * error footer, set with setError.
     */
    private boolean noMore;
    private OnItemClickListener itemClickListener;

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.mObjects = objects == null ? new ArrayList<T>() : new ArrayList<T>(objects);
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return context;
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setMore(int res, final OnLoadMoreListener listener) {
        moreRes = res;
        moreView = null;
        moreListener = new OnMoreListener() {
            @Override
            public void onMoreShow() {
                listener.onLoadMore();
            }

            @Override
            public void onMoreClick() {
            }
        };
    }

    public void setMore(View view, OnMoreListener listener) {
        moreView = view;
        moreRes = 0;
        moreListener = listener;
    }

    public void setNoMore(int res, OnNoMoreListener listener) {
        noMoreRes = res;
        noMoreListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void stopMore() {
        noMore = true;
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    public void add(T object) {
        mObjects.add(object);
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) mObjects.addAll(collection);
        if (collection == null || collection.isEmpty()) noMore = true;
        else noMore = false;
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        noMore = false;
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void remove(T object) {
        mObjects.remove(object);
        if (notifyOnChange) notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /** A copy of the items. */
    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public int getCount() {
        return mObjects.size();
    }

    private boolean hasFooter() {
        if (mObjects.isEmpty()) return false;
        return noMore ? (noMoreRes != 0) : (moreView != null || moreRes != 0);
    }

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER - position;
        if (position >= headers.size() + mObjects.size()) return TYPE_FOOTER - (noMore ? 1 : 0);
        return getViewType(position - headers.size());
    }

    public int getViewType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            return new BaseViewHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        if (viewType <= TYPE_FOOTER) {
            View v;
            if (viewType == TYPE_FOOTER) {
                v = moreView != null ? moreView : LayoutInflater.from(parent.getContext()).inflate(moreRes, parent, false);
            } else {
                v = LayoutInflater.from(parent.getContext()).inflate(noMoreRes, parent, false);
            }
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            box.addView(v);
            return new BaseViewHolder(box);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type <= TYPE_HEADER && type > TYPE_FOOTER) {
            headers.get(position).onBindView(holder.itemView);
        } else if (type == TYPE_FOOTER) {
            if (moreListener != null) {
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        moreListener.onMoreShow();
                    }
                });
            }
        } else if (type < TYPE_FOOTER) {
            if (noMoreListener != null) noMoreListener.onNoMoreShow();
        } else {
            holder.setData(mObjects.get(position - headers.size()));
            if (itemClickListener != null) {
                final int index = position - headers.size();
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(index);
                    }
                });
            }
        }
    }
}
