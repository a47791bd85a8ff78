/*
 * Lists CompositionEntity.BodyBean records in a RecyclerView, one item_composition row each,
 * showing title, year and stage, source name and citation count. The list is kept by reference and
 * read on every bind. An owner may register an OnItemClickListener that gets the readlink, fn and
 * dbcode of the tapped row.
 */
package net.drarorel.tCloud.feature.ui.user.composition;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.drarorel.network.api.response.entities.user.CompositionEntity;
import net.drarorel.tCloud.R;
import net.drarorel.utils.Tools;

public class CompositionAdapter extends RecyclerView.Adapter<CompositionAdapter.ViewHolder> {
    /**
     * The caller's own list; changes to it appear only after the adapter is notified.
     */
    private List<CompositionEntity.BodyBean> dataList ;
    private OnItemClickListener clickListener;

    CompositionAdapter(List<CompositionEntity.BodyBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Rows bound before this call get no click handler until they are bound again.
     */
    void setOnClickListener(OnItemClickListener click) {
        this.clickListener = click;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_composition, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The empty-list guard leaves the row untouched, though getItemCount of 0 means no rows
        // are asked for then.
        if (dataList != null && dataList.size() > 0) {
            CompositionEntity.BodyBean bean = dataList.get(position);
            Tools.setTextSafe(holder.tvTitle, bean.pageName);
            // Joins the two fields with a dot, e.g. 5 and 2 give "5.2".
            Tools.setTextSafe(holder.tvDate, bean.thisYear + "." + bean.thisStage);
            Tools.setTextSafe(holder.tvSkill, bean.magazineName);
            // e.g. yNum 7 shows the citation label followed by " 7".
            Tools.setTextSafe(holder.tvCite, "被引 " + bean.yNum);

            if (clickListener != null) {
                // setOnClickListener replaces any earlier handler, so a recycled row always
                // reports the bean it now shows.
                holder.item.setOnClickListener(v -> clickListener.call(bean.readlink, bean.fn, bean.dbcode));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    interface OnItemClickListener {
        void call(String url, String id, String type);
    }

    /**
     * Fields are package-private so the ViewHolder binding class can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_skill)
        TextView tvSkill;
        @BindView(R.id.tv_cite)
        TextView tvCite;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
