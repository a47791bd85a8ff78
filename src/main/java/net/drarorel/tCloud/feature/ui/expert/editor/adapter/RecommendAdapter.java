/*
 * Lists recommended experts, one row per RecommendAndHistoryViewModel, and passes row and
 * select-button taps to a listener. The adapter holds the caller's list by reference. setList and
 * addData change it and request a full refresh. getItemCount returns its size. onBindViewHolder
 * builds each row from the entry's ListBean, including a publication/download summary and a
 * prefixed login time. The listener must be set before rows bind, because click handlers are
 * attached only when it exists.
 */
package net.drarorel.tCloud.feature.ui.expert.editor.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.drarorel.network.api.response.entities.expert.RecommendEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.feature.ui.expert.editor.RecommendAndHistoryViewModel;
import net.drarorel.utils.Tools;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
    /**
     * Not copied: the adapter works directly on the list it was given.
     */
    private List<RecommendAndHistoryViewModel> expertViewModel;
    private OnItemClickListener onItemClickListener;

    public RecommendAdapter(List<RecommendAndHistoryViewModel> expertViewModel) {
        this.expertViewModel = expertViewModel;
    }

    /**
     * The old list is emptied before it is replaced, so other code holding that list finds it
     * empty afterwards. Every row is then redrawn.
     */
    public void setList(List<RecommendAndHistoryViewModel> expertViewModel) {
        cleanList();
        this.expertViewModel = expertViewModel;
        notifyDataSetChanged();
    }

    /**
     * Grows the held list in place and refreshes the whole view rather than a range.
     */
    public void addData(List<RecommendAndHistoryViewModel> list) {
        this.expertViewModel.addAll(list);
        notifyDataSetChanged();
    }

    private void cleanList() {
        this.expertViewModel.clear();
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_recommend, parent, false);
        return new RecommendViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        if (expertViewModel.size() > 0) {
            RecommendAndHistoryViewModel viewModel = expertViewModel.get(position);
            RecommendEntity.BodyBean.ListBean bodyBean = viewModel.bodyBean;

            // Both branches reset text and enabled state, because holders are recycled: "已选"
            // (selected) is disabled, "选择" (select) is enabled.
            if (viewModel.isSelected) {
                holder.tvSelect.setText("已选");
                holder.tvSelect.setEnabled(false);
            } else {
                holder.tvSelect.setText("选择");
                holder.tvSelect.setEnabled(true);
            }

            Tools.setTextSafe(holder.tvName, bodyBean.username);

            // With no unit, only the label "工作单位：" (work unit:) appears.
            if (TextUtils.isEmpty(bodyBean.unit)) {
                holder.tvUnit.setText("工作单位：");
            } else {
                holder.tvUnit.setText(bodyBean.unit);
            }

            // The four branches cover every empty/non-empty pair of DocumentCount and
            // DownloadCount, and an empty value reads as "无" (none). For example, DocumentCount
            // "12" with no DownloadCount gives "发文12篇 总下载无". With DownloadCount "30" also set, it
            // gives "发文12篇 总下载30次".
            if (TextUtils.isEmpty(bodyBean.DocumentCount) && TextUtils.isEmpty(bodyBean.DownloadCount)) {
                String document = "发文无 总下载无";
                holder.tvDocument.setText(document);
            } else if(TextUtils.isEmpty(bodyBean.DocumentCount) && !TextUtils.isEmpty(bodyBean.DownloadCount)) {
                String document = "发文无 总下载" + bodyBean.DownloadCount + "次";
                holder.tvDocument.setText(document);
            } else if (!TextUtils.isEmpty(bodyBean.DocumentCount) && TextUtils.isEmpty(bodyBean.DownloadCount)){
                String document = "发文" + bodyBean.DocumentCount + "篇 总下载无" ;
                holder.tvDocument.setText(document);
            } else if (!TextUtils.isEmpty(bodyBean.DocumentCount) && !TextUtils.isEmpty(bodyBean.DownloadCount)){
                String document = "发文" + bodyBean.DocumentCount + "篇 总下载" + bodyBean.DownloadCount + "次";
                holder.tvDocument.setText(document);
            }

            // The badge shows the first char of the username, e.g. "abc" gives "a".
            if (!TextUtils.isEmpty(bodyBean.username)){
                holder.tvHead.setText(String.valueOf(bodyBean.username.charAt(0)));
            }

            // Unlike HistoryAdapter, this adapter prefixes the time with "最近登录 " (last login).
            // INVISIBLE keeps the space when no time is present.
            if (!TextUtils.isEmpty(bodyBean.lastLoginTime)) {
                holder.tvGrayBg.setVisibility(View.VISIBLE);
                String lastTime = "最近登录 " + bodyBean.lastLoginTime;
                holder.tvGrayBg.setText(lastTime);
            } else {
                holder.tvGrayBg.setVisibility(View.INVISIBLE);
            }

            // Lambdas capture the bean, position and flag at bind time. Only the row tap passes
            // the flag.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(view ->
                        onItemClickListener.onItemClick(bodyBean, position, viewModel.isSelected));
                holder.tvSelect.setOnClickListener(view ->
                        onItemClickListener.onSelectClick(bodyBean, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return expertViewModel.size();
    }

    /**
     * ButterKnife.bind fills the six fields by id through the matching ViewBinding class.
     */
    static class RecommendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_head)
        TextView tvHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_document)
        TextView tvDocument;
        @BindView(R.id.tv_gray_bg)
        TextView tvGrayBg;
        @BindView(R.id.tv_select)
        TextView tvSelect;

        RecommendViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row-tap callback, with the selection flag, and select-button callback, without it.
     */
    public interface OnItemClickListener {
        void onItemClick(RecommendEntity.BodyBean.ListBean bodyBean, int position, boolean isSelected);

        void onSelectClick(RecommendEntity.BodyBean.ListBean bodyBean, int position);
    }
}
