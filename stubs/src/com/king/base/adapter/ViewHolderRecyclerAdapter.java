// Stand-in for KingBase (com.king.base, not served): the helpers the code calls, in their plainest form.
package com.king.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.king.base.adapter.holder.ViewHolder;

import java.util.List;

/** A RecyclerView adapter over a list: subclasses build the row view and bind one item to it. */
public abstract class ViewHolderRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context context;
    protected List<T> listData;
    private LayoutInflater inflater;
    private ViewGroup parent;

    public ViewHolderRecyclerAdapter(Context context, List<T> listData) {
        this.context = context;
        this.listData = listData;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract View buildConvertView(LayoutInflater inflater, int viewType);

    public abstract void bindViewDatas(ViewHolder holder, T t, int position);

    public View inflate(int layoutId) {
        return inflater.inflate(layoutId, parent, false);
    }

    public List<T> getListData() {
        return listData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        return new ViewHolder(buildConvertView(inflater, viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindViewDatas(holder, listData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }
}
