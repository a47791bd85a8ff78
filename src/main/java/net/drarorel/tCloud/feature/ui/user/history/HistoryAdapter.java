/*
 * Shows a browsing history list with three row kinds, chosen by each HistoryViewModel's type
 * field: date headers, entry rows and separator lines. The list is held by reference, so changes
 * made through getData or by the caller show up on the next bind, while updateData swaps the list
 * and redraws everything. Entry rows report taps through two listener interfaces: a selection
 * callback that receives the requested check state and a delete callback that receives the row
 * position. The adapter never changes isCheck or showCheck itself, so the listener owner must
 * update the models and rebind.
 */
package net.drarorel.tCloud.feature.ui.user.history;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.drarorel.network.api.response.entities.user.HistoryEntity;
import net.drarorel.tCloud.R;

public class HistoryAdapter extends RecyclerView.Adapter {

    /**
     * Row type values. HistoryViewModel.type must hold one of these three, since
     * onCreateViewHolder inflates a layout only for them.
     */
    public static final int HEAD = 0;

    public static final int ITEM = 1;

    public static final int LINE = 2;

    private List<HistoryViewModel> mData;

    private OnItemClickListener mListener;

    private OnDeleteClickLister mDeleteClickListener;

    HistoryAdapter(List<HistoryViewModel> data) {
        mData = data;
    }

    public void updateData(List<HistoryViewModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<HistoryViewModel> getData() {
        return mData;
    }


    /**
     * Maps the type from getItemViewType to a layout and holder; any other type value gets no
     * holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HEAD:
                return new HeadViewHolder(inflate.inflate(R.layout.history_head, parent, false));
            case ITEM:
                return new ItemViewHolder(inflate.inflate(R.layout.history_item, parent, false));
            case LINE:
                return new LineViewHolder(inflate.inflate(R.layout.history_item_line, parent, false));
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Entry rows read model.entity, which only the entity constructor of HistoryViewModel
        // sets; header rows read model.date.
        HistoryViewModel model = mData.get(position);
        HistoryEntity.BodyBean.ListBean data = model.entity;

        int itemViewType = getItemViewType(position);
        if (itemViewType == ITEM) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // The tag is refreshed on every bind while the listener below is attached once per
            // holder. After the holder is recycled, a click therefore still reports the position
            // it was last bound to.
            itemViewHolder.tvDelete.setTag(position);
            if(!itemViewHolder.tvDelete.hasOnClickListeners()){
                itemViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked at click time, so the delete listener may be set after rows are
                        // bound.
                        if(mDeleteClickListener!=null){
                            mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                        }
                    }
                });
            }

            itemViewHolder.tvItemTitle.setText(data.documentTitle);
            itemViewHolder.magazineName.setText(data.magazinename);
            // An empty or null date shows a fixed label; otherwise the date is shown after a
            // prefix.
            if(TextUtils.isEmpty(data.documentDate)){
                itemViewHolder.tvItemDate.setText("网络首发");
            }else{
                itemViewHolder.tvItemDate.setText("发表年期: "+data.documentDate);
            }

            itemViewHolder.checkBox.setChecked(model.isCheck);
            // GONE rather than INVISIBLE, so the row reflows when selection mode is off.
            itemViewHolder.checkBox.setVisibility(model.showCheck ? View.VISIBLE : View.GONE);
            // Only rows bound after setOnItemClickListener get click handlers. Set the listener
            // before data is shown, or call updateData afterwards.
            if (mListener != null) {
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the opposite of the model's current state as the requested state;
                        // for example, an unchecked row reports true. The position is the one
                        // captured at this bind.
                        mListener.onItemClick(!model.isCheck, itemViewHolder.checkBox, model,
                                position);
                    }
                });
                itemViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onItemClick(!model.isCheck, itemViewHolder.checkBox, model,
                                position);
                    }
                });
            }
        } else if (itemViewType == HEAD) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.date.setText(model.date);
        }

    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).type;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    void setOnDeleteClickListener(OnDeleteClickLister listener){
        this.mDeleteClickListener = listener;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkBox;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.magazine_name)
        TextView magazineName;
        @BindView(R.id.tv_item_date)
        TextView tvItemDate;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date)
        TextView date;

        HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class LineViewHolder extends RecyclerView.ViewHolder {

        LineViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(boolean isCheck, CheckBox checkBox, HistoryViewModel viewModel,
                         int position);
    }

    public interface OnDeleteClickLister{
        void onDeleteClick(View view, int position);
    }

}
