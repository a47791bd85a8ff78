/*
 * RecyclerView adapter for academic achievements. Each row shows the title, year and issue,
 * journal name and citation count from one ArticleEntity. Tapping a row passes the entity's
 * readlink, fn and dbcode to the listener. refresh replaces the list reference, addAll appends to
 * it, and both redraw every row.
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
import net.drarorel.tCloud.view.activity.AcademicActivity;
import net.drarorel.tCloud.view.adapter.viewholder.AcademicViewHolder;

public class AcademicListAdapter extends RecyclerView.Adapter<AcademicViewHolder> {
    /**
     * The caller's list itself, not a copy. addAll writes into it, and a null list makes
     * getItemCount throw.
     */
    List<ArticleEntity> list;
    Context mContext;
    private LayoutInflater mInflater;
    Map<String, String> selectedMap;
    AcademicActivity.OnItemClickListener onItemListener;

    public void refresh(List<ArticleEntity> list){
        this.list = list;
        notifyDataSetChanged();
    }
    public void addAll(List<ArticleEntity> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public AcademicListAdapter(Context context, List<ArticleEntity> list, AcademicActivity.OnItemClickListener onItemListener) {
        this.list = list;
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        selectedMap = new HashMap<>();
        this.onItemListener = onItemListener;
    }

    @Override
    public AcademicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_academic_achievement,parent, false);
        AcademicViewHolder holder =  new AcademicViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(AcademicViewHolder holder, final int position) {
        final ArticleEntity mArticleEntity = list.get(position);
        // A new listener is set on every bind, so a recycled row always reports the entity it
        // currently shows. The entity is final so the anonymous class can capture it.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItemListener must be non-null by the time a row is tapped.
                onItemListener.call(mArticleEntity.readlink, mArticleEntity.fn, mArticleEntity.dbcode);
            }
        });
        holder.tv_achievement_title.setText(mArticleEntity.pageName);
        // The two fields fill the two placeholders; for example, thisStage "3" gives "...年3期". A
        // null field prints as "null".
        holder.tv_achievement_date.setText(String.format("%s年%s期", mArticleEntity.thisYear, mArticleEntity.thisStage));
        holder.tv_achievement_magazine.setText(mArticleEntity.magazineName);
        // For example, yNum "5" gives "被引5", while null or "" gives "被引0".
        holder.tv_achievement_reference.setText("被引"+ ((mArticleEntity.yNum != null&&!"".equals(mArticleEntity.yNum))?mArticleEntity.yNum:"0")); //被引次数有时候为空
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, String> getSelectedMap() {
        return selectedMap;
    }
}
