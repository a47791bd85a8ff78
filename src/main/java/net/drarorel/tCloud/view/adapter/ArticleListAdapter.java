/*
 * ListView adapter for articles. Each row shows the title, citations, downloads, journal, and year
 * with issue. Rows are reused through a ViewHolder stored in the view's tag. updateList swaps in a
 * new list and redraws.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.drarorel.network.api.response.entities.ArticleEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.OtherUtils;

public class ArticleListAdapter extends BaseAdapter {
    List<ArticleEntity> mDatas;
    Context mContext;
    /**
     * Result of OtherUtils.dip2px for 90, computed once in the constructor.
     */
    int mWidth;

    public ArticleListAdapter(Context context, List<ArticleEntity> datas) {
        mDatas = datas;
        mContext = context;
        mWidth = OtherUtils.dip2px(context, 90);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (mDatas == null) return 0;
        return mDatas.size();
    }

    @Override
    public ArticleEntity getItem(int position) {
        // Returns null for a null or empty list; any other out-of-range position throws from
        // List.get.
        if (mDatas == null || mDatas.size() == 0) return null;
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The row id is simply its position.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder holder;
        // A new row and holder are built only when ListView has no view to recycle. The tag stores
        // the holder, so later calls skip the findViewById lookups.
        if (rowView == null) {
            holder = new ViewHolder();
            // Inflating with a null root ignores the item root's layout params.
            rowView = LayoutInflater.from(mContext).inflate(R.layout.activity_academic_item, null);
            holder.article_title = (TextView) rowView.findViewById(R.id.article_title);
            holder.article_used_num = (TextView) rowView.findViewById(R.id.article_used_num);
            holder.article_download_num = (TextView) rowView.findViewById(R.id.article_download_num);
            holder.article_magazineName = (TextView) rowView.findViewById(R.id.article_magazineName);
            holder.article_year = (TextView) rowView.findViewById(R.id.article_year);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // Not null here, because ListView asks only for positions below getCount.
        ArticleEntity mArticleEntity = getItem(position);
        holder.article_title.setText(mArticleEntity.pageName);
        // A null count prints as "被引：null".
        holder.article_used_num.setText("被引：" + mArticleEntity.yNum);
        holder.article_download_num.setText("下载：" + mArticleEntity.downNum);
        holder.article_magazineName.setText("期刊：" + mArticleEntity.magazineName);
        // For example, thisStage "3" appends "(3)" to the year.
        holder.article_year.setText(mArticleEntity.thisYear + "(" + mArticleEntity.thisStage + ")");

        return rowView;
    }


    /**
     * Replaces the reference rather than copying; null is allowed and shows an empty list.
     */
    public void updateList(List<ArticleEntity> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }


    private class ViewHolder {
        public TextView article_title;
        public TextView article_used_num;
        public TextView article_download_num;
        public TextView article_magazineName;
        public TextView article_year;
        public LinearLayout item_layout;
    }
}
