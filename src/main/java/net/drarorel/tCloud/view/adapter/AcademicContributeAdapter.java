/*
 * RecyclerView adapter for article submissions. Each row shows the paper title, author names,
 * hand-in time and status from one ArticleEntity. refresh swaps in a new list and addAll appends
 * to the current one. Both redraw every row.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.entities.ArticleEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.AcademicContributeActivity;
import net.drarorel.tCloud.view.adapter.viewholder.AcademicContributeViewHolder;

public class AcademicContributeAdapter extends RecyclerView.Adapter<AcademicContributeViewHolder> {
    /**
     * Holds the caller's list reference, not a copy. A null list makes getItemCount throw
     * NullPointerException.
     */
    List<ArticleEntity> list;
    Context mContext;
    Map<String, String> selectedMap;
    AcademicContributeActivity.OnItemClickListener onItemListener;

    public void refresh(List<ArticleEntity> list){
        this.list = list;
        notifyDataSetChanged();
    }
    public void addAll(List<ArticleEntity> list){
        // Appends into the list last passed in, so the caller's list grows too. That list must
        // support addAll.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public AcademicContributeAdapter(Context context, List<ArticleEntity> list, AcademicContributeActivity.OnItemClickListener onItemListener) {
        this.list = list;
        this.mContext = context;
        selectedMap = new HashMap<>();
        this.onItemListener = onItemListener;
    }

    @Override
    public AcademicContributeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params without attaching it;
        // RecyclerView attaches it later.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_academic_contribute_item,parent, false);
        AcademicContributeViewHolder holder =  new AcademicContributeViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(AcademicContributeViewHolder holder, final int position) {
        // RecyclerView passes only positions from 0 to getItemCount() - 1.
        ArticleEntity mArticleEntity = list.get(position);
        holder.article_title.setText(mArticleEntity.paperTitle);
        holder.article_authors.setText(mArticleEntity.strName);
        holder.article_date.setText(mArticleEntity.handInTime);
        holder.article_status.setText(mArticleEntity.status);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
