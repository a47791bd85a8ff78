/*
 * Backs an AdapterView with a list of search-history strings, one item_search_history row per
 * string, and reuses rows through a holder stored as the view tag.
 */
package com.drarorel.android.live.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarorel.android.live.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    List<String> list;
    Context context;
    /**
     * The list is stored by reference, so clear and addAll change the caller's list too. Neither
     * calls notifyDataSetChanged, so callers must do that themselves.
     */
    public SearchHistoryAdapter(Context context, List<String> list){
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a string, and changes meaning
        // after clear or addAll.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView needs a fresh inflation and a new holder kept in its tag. Otherwise
        // the stored holder is reused and findViewById is skipped.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(list.get(position));
        return convertView;
    }
    public void clear(){
        list.clear();
    }
    public void addAll(List<String> list){
        this.list.addAll(list);
    }

    class ViewHolder {
        public TextView tvTitle;
    }

}
