/*
 * Generic RecyclerView adapter base that holds the data list. Subclasses create and bind views,
 * and the base supplies the item count, list replacement and appending.
 */
package net.drarorel.tCloud.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * May be null until a list is given through the constructor, setDatas or getDatas.
     */
    protected List<T> datas;  //数据源

    public BaseRecycleViewAdapter() {
    }

    public BaseRecycleViewAdapter(List<T> datas) {
        this.datas = datas;
    }

    public List<T> getDatas() {
        // Creates the list on demand, so callers always get a non-null list they can add to.
        if (null == datas) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    public void setDatas(List<T> datas) {
        if (null == this.datas) {
            this.datas = new ArrayList<>();
        } else {
            // Both branches start a fresh list. After the copy below, the adapter never shares the
            // caller's list, so later changes to the argument do not show. A null argument throws
            // NullPointerException from addAll.
            this.datas = new ArrayList<>();
        }
        this.datas.addAll(datas);
        this.datas = new ArrayList<>(this.datas);
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        // Throws NullPointerException if datas is still null, that is, when no list came from the
        // constructor, setDatas or getDatas.
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }
}
