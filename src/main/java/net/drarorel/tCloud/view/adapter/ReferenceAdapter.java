/*
 * Fills a ListView with references, showing each one's original text and, when a literature type
 * is set, that type's label text and colour from LiteratureEnum. clear and addAll change the held
 * list in place, and update replaces it. None of the three notifies the list view, so callers must
 * call notifyDataSetChanged afterwards.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import net.drarorel.bean.LiteratureEnum;
import net.drarorel.network.api.response.entities.ReferenceEntity;
import net.drarorel.tCloud.R;

public class ReferenceAdapter extends BaseAdapter {

    List<ReferenceEntity> list;
    Context context;
    /**
     * Keeps the caller's list by reference, so the caller's own changes to it show in the list
     * after the next notify.
     */
    public ReferenceAdapter(Context context, List<ReferenceEntity> relist){
        this.list=relist;
        this.context=context;

    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    //返回个数
    @Override
    public int getCount() {
        return list.size();
    }

    //得到项
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    //得到项目视图
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout once and stores its two TextViews in the tag. Recycled
        // rows reuse them.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.reference_list_item, null);
            holder.content = (TextView)convertView.findViewById(R.id.content);
            holder.typeMark = (TextView) convertView.findViewById(R.id.tv_content_type_mark);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        holder.content.setText(list.get(position).originalReference);
        LiteratureEnum type = list.get(position).getLiteratureType();
        // Rows whose literature type is null skip both label calls.
        if (type != null) {
            holder.typeMark.setText(type.getTypeNameID());
            holder.typeMark.setTextColor(ContextCompat.getColor(context, type.getColorID()));
        }
        return convertView;
    }

    class ViewHolder{
        public TextView content;
        public TextView typeMark;
    }
    public void clear(){
        list.clear();
    }

    public void addAll(List<ReferenceEntity> tmpResult) {
        list.addAll(tmpResult);
    }
    /**
     * Swaps the reference. Later clear and addAll calls then act on the new list, not the one
     * passed to the constructor.
     */
    public void update(List<ReferenceEntity> tmpResult){
        list = tmpResult;
    }
}
