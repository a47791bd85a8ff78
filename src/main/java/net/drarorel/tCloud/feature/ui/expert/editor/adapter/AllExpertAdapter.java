/*
 * Shows a RecyclerView list of experts, one row per ExpertViewModel, and reports taps on a row or
 * on its select button to a listener. The adapter holds the caller's list by reference. setList
 * and addData change that list and then call notifyDataSetChanged. getItemCount reads the list's
 * size. onBindViewHolder fills a row from each entry's bodyBean and isSelected flag. Set the
 * listener before rows are bound, because binding attaches click handlers only when a listener is
 * present.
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

import net.drarorel.network.api.response.entities.expert.AllExpertEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.feature.ui.expert.editor.ExpertViewModel;
import net.drarorel.utils.Tools;

public class AllExpertAdapter extends RecyclerView.Adapter<AllExpertAdapter.AllExpertViewHolder> {
    /**
     * The list is stored as passed, not copied, so later changes the caller makes to it appear
     * after the next notify.
     */
    private List<ExpertViewModel> expertViewModel;
    private OnItemClickListener onItemClickListener;

    public AllExpertAdapter(List<ExpertViewModel> expertViewModel) {
        this.expertViewModel = expertViewModel;
    }

    /**
     * Empties the list currently held before swapping in the new one, so any other code still
     * holding the old list sees it emptied.
     */
    public void setList(List<ExpertViewModel> expertViewModel) {
        cleanList();
        this.expertViewModel = expertViewModel;
        notifyDataSetChanged();
    }

    /**
     * Appends into whichever list was last given to the constructor or setList, then redraws every
     * row rather than notifying a range.
     */
    public void addData(List<ExpertViewModel> list) {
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
    public AllExpertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_expert, parent, false);
        return new AllExpertViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AllExpertViewHolder holder, int position) {
        if (expertViewModel.size() > 0) {
            ExpertViewModel viewModel = expertViewModel.get(position);
            AllExpertEntity.BodyBean bodyBean = viewModel.bodyBean;

            // Both branches set the text and the enabled state, because holders are reused: a
            // selected expert gets a disabled "已选" (selected), and any other gets an enabled "选择"
            // (select).
            if (viewModel.isSelected) {
                holder.tvSelect.setText("已选");
                holder.tvSelect.setEnabled(false);
            } else {
                holder.tvSelect.setText("选择");
                holder.tvSelect.setEnabled(true);
            }

            Tools.setTextSafe(holder.tvName, bodyBean.username);

            // With no unit, only the label "工作单位：" (work unit:) is shown. The research field below
            // follows the same rule with "研究领域：" (research field:).
            if (TextUtils.isEmpty(bodyBean.unit)) {
                holder.tvUnit.setText("工作单位：");
            } else {
                holder.tvUnit.setText(bodyBean.unit);
            }

            if (TextUtils.isEmpty(bodyBean.researchDirection)) {
                holder.tvField.setText("研究领域：");
            } else {
                holder.tvField.setText(bodyBean.researchDirection);
            }

            // The head badge shows the first char of the username, e.g. "abc" gives "a".
            if (!TextUtils.isEmpty(bodyBean.username)){
                holder.tvHead.setText(String.valueOf(bodyBean.username.charAt(0)));
            }

            // INVISIBLE rather than GONE keeps the gray box's space when no login time is present,
            // so the row layout does not shift.
            if (!TextUtils.isEmpty(bodyBean.lastLoginTime)) {
                holder.tvGrayBg.setText(bodyBean.lastLoginTime);
                holder.tvGrayBg.setVisibility(View.VISIBLE);
            } else {
                holder.tvGrayBg.setVisibility(View.INVISIBLE);
            }

            // Both lambdas capture this row's bodyBean, position and selection flag at bind time.
            // A row tap passes all three; the select button passes only the bean and the position.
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
     * ButterKnife.bind fills these six fields by id through the matching ViewBinding class.
     */
    static class AllExpertViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_head)
        TextView tvHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_field)
        TextView tvField;
        @BindView(R.id.tv_gray_bg)
        TextView tvGrayBg;
        @BindView(R.id.tv_select)
        TextView tvSelect;

        AllExpertViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row-tap and select-button callbacks. Only the row tap receives the current selection flag.
     */
    public interface OnItemClickListener {
        void onItemClick(AllExpertEntity.BodyBean bodyBean, int position, boolean isSelected);

        void onSelectClick(AllExpertEntity.BodyBean bodyBean, int position);
    }
}
