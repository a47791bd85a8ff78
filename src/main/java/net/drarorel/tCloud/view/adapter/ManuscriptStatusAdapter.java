/*
 * Shows one row per manuscript status category, with an initial, the name, a count in brackets and
 * a red dot, and opens ManuscriptActivity for the tapped category.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.drarorel.network.api.response.entities.ManuscriptStatusClassify;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.ManuscriptActivity;

/**
 * Description:  稿件状态分类列表适配器
 */

public class ManuscriptStatusAdapter extends RecyclerView.Adapter<ManuscriptStatusAdapter.MViewHolder> {

    /**
     * Held by reference, so the adapter shows whatever the caller's list holds at bind time.
     */
    private List<ManuscriptStatusClassify> statusClassifyList;
    private LayoutInflater inflater;

    public ManuscriptStatusAdapter(List<ManuscriptStatusClassify> statusClassifyList, Context context) {
        this.statusClassifyList = statusClassifyList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_manuscript_status, parent, false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        if (statusClassifyList != null && statusClassifyList.size() > 0) {
            final ManuscriptStatusClassify statusClassify = statusClassifyList.get(position);
            // The heading is the first character of the trimmed name, so statusName must not be
            // empty after trimming; "  Review " shows R as the heading and Review as the name.
            holder.mTvManuscriptTitle.setText(String.valueOf(statusClassify.statusName.trim().charAt(0)));
            holder.manuscriptStatusTv.setText(statusClassify.statusName.trim());
            // paperCount is shown as given, so 12 becomes (12).
            String manuscriptCount = "(" + statusClassify.paperCount + ")";
            holder.manuscriptCountTv.setText(manuscriptCount);
            // The dot shows only when redDotNoticeCount is non-empty and paperCount is not the
            // string "0"; with notice count "3" and paperCount "0" it is hidden, and it is also
            // hidden when the notice count is empty.
            holder.manuscriptRedDotView.setVisibility(TextUtils.isEmpty(statusClassify.redDotNoticeCount) || "0".equals(statusClassify.paperCount) ? View.GONE : View.VISIBLE);

            holder.itemView.setOnClickListener(v -> {
                Context context = v.getContext();
                Intent intent = new Intent(context, ManuscriptActivity.class);
                // The whole category object goes to ManuscriptActivity under the params extra; it
                // is read from the list at click time, using the position captured at bind time.
                intent.putExtra("params", statusClassifyList.get(position));
                context.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        return statusClassifyList.size();
    }

    static class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_manuscript_heading)
        TextView mTvManuscriptTitle;
        @BindView(R.id.tv_manuscript_status)
        TextView manuscriptStatusTv;
        @BindView(R.id.tv_manuscript_count)
        TextView manuscriptCountTv;
        @BindView(R.id.tv_red_dot_notation)
        View manuscriptRedDotView;

        /**
         * Holds the same view as the inherited itemView, kept as its own field.
         */
        View itemView;

        MViewHolder(View view) {
            super(view);
            itemView = view;
            ButterKnife.bind(this, view);
        }
    }

}
