/*
 * Holds the views of one contribution list row so an adapter can fill in the title, authors,
 * journal-and-date text and status without repeated lookups. The constructor resolves each view
 * once from the row layout by id.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.drarorel.tCloud.R;

/**
 * 学术投稿ViewHolder
 */

public class AcademicContributeViewHolder extends RecyclerView.ViewHolder {
    //整个item布局
    public LinearLayout item_layout;
    //文章标题
    public TextView article_title;
    //作者
    public TextView article_authors;
    //发表期刊名称和发表时间
    public TextView article_date;
    //投稿状态
    public TextView article_status;

    /**
     * Any findViewById call returns null if the inflated row lacks that id. The fields are public
     * so the adapter writes into them directly.
     */
    public AcademicContributeViewHolder(View itemView) {
        super(itemView);
        item_layout = itemView.findViewById(R.id.item_layout);
        article_title = itemView.findViewById(R.id.article_title);
        article_authors = itemView.findViewById(R.id.article_authors);
        article_date = itemView.findViewById(R.id.article_date);
        article_status = itemView.findViewById(R.id.article_status);
    }

    class ItemOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
        }
    }

}
