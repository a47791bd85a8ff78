/*
 * RecyclerView adapter over CNKI expert rows. Each row shows the name, title, unit and field, plus
 * a badge holding the name's first character. The owner replaces, appends to or clears the list,
 * and every change triggers a full refresh. Taps on a row and on its select view go, together with
 * the row's bean and position, to a single OnItemClickListener.
 */
package net.drarorel.tCloud.feature.ui.expert.cnki;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.drarorel.network.api.response.entities.expert.CnkiExpertEntity;
import net.drarorel.tCloud.R;
import net.drarorel.utils.Tools;

public class CnkiAdapter extends RecyclerView.Adapter<CnkiAdapter.ReviewersViewHolder> {

    /**
     * The list is shared with the caller rather than copied: the constructor and setList keep the
     * reference, while addData and cleanList change it in place, so it must be mutable.
     */
    private List<CnkiExpertEntity.BodyBean.ListBean> list;
    private OnItemClickListener onItemClickListener;

    public CnkiAdapter(List<CnkiExpertEntity.BodyBean.ListBean> list){
        this.list = list;
    }

    public void setList(List<CnkiExpertEntity.BodyBean.ListBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in place and then rebinds every row, not just the inserted range.
     */
    public void addData(List<CnkiExpertEntity.BodyBean.ListBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void cleanList(){
        this.list.clear();
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    @Override
    public ReviewersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_cnki, parent, false);
        return new ReviewersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewersViewHolder holder, int position) {
        if (list.size() > 0){
            CnkiExpertEntity.BodyBean.ListBean listBean = list.get(position);
            Tools.setTextSafe(holder.tvName, listBean.username);
            Tools.setTextSafe(holder.tvTitle, listBean.CurrentTitle);
            // When the unit is empty, only the label prefix is shown; the field text below follows
            // the same rule.
            if (TextUtils.isEmpty(listBean.unit)){
                holder.tvUnit.setText("工作单位：");
            }else {
                holder.tvUnit.setText(listBean.unit);
            }
            if (TextUtils.isEmpty(listBean.researchInterestAndField)){
                holder.tvField.setText("研究领域：");
            }else {
                holder.tvField.setText(listBean.researchInterestAndField);
            }
            // Shows the first character of the username, so a name starting with "Z" shows "Z". An
            // empty name leaves the badge as it was.
            if (!TextUtils.isEmpty(listBean.username)){
                holder.tvHead.setText(String.valueOf(listBean.username.charAt(0)));
            }
            // Click handlers are attached at bind time, so the listener must be set before rows
            // bind. Rows bound earlier get no handlers until they are bound again.
            if (onItemClickListener != null){
                holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(listBean,position));
                holder.tvSelect.setOnClickListener(view -> onItemClickListener.onSelectClick(listBean,position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ReviewersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_head)
        TextView tvHead;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_field)
        TextView tvField;
        @BindView(R.id.tv_select)
        TextView tvSelect;

        ReviewersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Splits two actions: a tap on the whole row, and a tap on the row's select view.
     */
    public interface OnItemClickListener{
        void onItemClick(CnkiExpertEntity.BodyBean.ListBean listBean, int position);
        void onSelectClick(CnkiExpertEntity.BodyBean.ListBean listBean, int position);
    }

}
