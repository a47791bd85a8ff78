/*
 * Lists file names in a BaseAdapter with one row, the target, shown in white on blue. Tapping a
 * name makes it the target and passes its position to listener.refresh. Row views are cached per
 * position in lmap, so each position is inflated once and the framework's convertView is not used.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.OtherUtils;
import net.drarorel.tCloud.view.model.FileInfoModel;
import net.drarorel.tCloud.view.widget.ListDialog;

public class FileAdapter extends BaseAdapter {

    Context mContext;
    int mWidth;
    /**
     * Maps a position to its inflated row; entries are never removed, so after updateList the same
     * views are reused and only rebound.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();
    List<FileInfoModel> mDatas;
    /**
     * Highlighted position; as an int field it starts at 0, so the first row is highlighted until
     * a tap changes it.
     */
    int target;
    ListDialog.AdaptperRefresh listener;

    public FileAdapter(Context context, List<FileInfoModel> fileInfoModelList, ListDialog.AdaptperRefresh listener) {
        mDatas = fileInfoModelList;
        mContext = context;
        mWidth = OtherUtils.dip2px(context,90);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if (mDatas == null) {
            return 0;
        }

        return mDatas.size();
    }

    @Override
    public FileInfoModel getItem(int position) {
        // Returns null for a null or empty list instead of calling get.
        if (mDatas == null || mDatas.size() == 0)
            return null;

        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (lmap.get(position) == null) {

            // Inflated with a null parent, and only when lmap has no view yet for this position.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.file_item, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            lmap.put(position, convertView);

        } else {

            convertView = lmap.get(position);

        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        if (position == target) {

            holder.file_name.setBackgroundColor(convertView.getResources().getColor(R.color.slid_menu_selectable_bg_blue));

            holder.file_name.setTextColor(convertView.getResources().getColor(R.color.white));

        } else {

            holder.file_name.setBackgroundColor(convertView.getResources().getColor(R.color.white));

            holder.file_name.setTextColor(convertView.getResources().getColor(R.color.black));

        }
        // The click only records the target and calls the listener; the adapter does not redraw
        // here, so the colors change on the next getView pass.
        holder.file_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                target = position;
                listener.refresh(target);

            }

        });

        FileInfoModel item = getItem(position);
        holder.file_name.setText(item.fileName);

        return convertView;
    }

    /**
     * Replaces the data and redraws; cached row views in lmap are kept and rebound to the new
     * items.
     */
    public void updateList(List<FileInfoModel> dataList) {
        this.mDatas = dataList;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        public TextView file_name;

        public ViewHolder(View view) {
            file_name = view.findViewById(R.id.file_name);
        }
    }

}
