/*
 * Feeds a RecyclerView from its own copy of AdapterData entries and builds either an add cell or a
 * picture cell. Picture cells load a Uri through Fresco at a size taken from a dimension resource.
 * Clicks turn into ItemChangeListener calls carrying the holder's live adapter position. The
 * listener's owner changes its list and hands the whole new list back through setDataList or
 * removedByPosition, each of which announces one change.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.ImageUtil;
import net.drarorel.tCloud.bean.AdapterData;

/**
 * Shows a grid of picked images plus an add cell. Each entry's item type picks the cell, and
 * clicks reach ItemChangeListener with the holder's current adapter position.
 */
public class DynamicPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values must match what AdapterData.getItemType returns, because onCreateViewHolder and
     * onBindViewHolder switch on them.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_PIC = 1;
    private List<AdapterData> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    private ItemChangeListener mListener;

    /**
     * The entries are copied into a new list, so later changes to the caller's list do not show
     * until setDataList or removedByPosition is called.
     */
    public DynamicPicAdapter(Context context, List<AdapterData> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mList = new ArrayList<>();
        mList.addAll(list);
    }

    public ItemChangeListener getListener() {
        return mListener;
    }

    public void setListener(ItemChangeListener listener) {
        this.mListener = listener;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_ADD:
                viewHolder = new PicAddHolder(mInflater.inflate(R.layout.item_pic_add, parent, false));
                break;
            case TYPE_PIC:
                viewHolder = new DynamicPicHolder(mInflater.inflate(R.layout.item_dynamic_pic, parent, false));
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's own view type is used, so the cast below matches the holder that
        // onCreateViewHolder built for this position.
        switch (holder.getItemViewType()) {
            case TYPE_ADD:
                ((PicAddHolder) holder).setData(position);
                break;
            case TYPE_PIC:
                ((DynamicPicHolder) holder).setData(mList.get(position), position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the entry itself, so one list can mix add and picture cells in any
        // order.
        return mList.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * The stored list is replaced with the full dataList, but only an insertion at position is
     * announced. dataList should therefore be the old content with one item added there.
     */
    public void setDataList(List<AdapterData> dataList, int position) {
        if (mList != null) {
            mList.clear();
            mList.addAll(dataList);
        } else {
            mList = new ArrayList<>();
            mList.addAll(dataList);
        }
        notifyItemInserted(position);
    }

    /**
     * The removal is announced before the list is replaced. dataList should be the old content
     * without the item at position.
     */
    public void removedByPosition(List<AdapterData> dataList, int position) {
        notifyItemRemoved(position);
        if (mList != null) {
            mList.clear();
            mList.addAll(dataList);
        } else {
            mList = new ArrayList<>();
            mList.addAll(dataList);
        }
    }

    public class DynamicPicHolder extends RecyclerView.ViewHolder {
        private Uri mData;
        private int position;
        @BindView(R.id.iv_item_dynamic_publish_content)
        SimpleDraweeView mIvItemDynamicPublishContent;
        @BindView(R.id.iv_item_dynamic_publish_delete)
        SimpleDraweeView mIvItemDynamicPublishDelete;

        DynamicPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only a non-null Uri updates position and starts an image load.
         */
        private void setData(AdapterData<Uri> data, int position) {
            mData = data.getData();
            if (mData != null) {
                this.position = position;
                bindData();
            }
        }

        private void bindData() {
            // The pixel dimension is divided by screen density to give a density-independent size.
            // For example, 240 px at density 3.0 gives 80 for both width and height.
            int size = (int) (TCloudApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.item_dynamic_size)
                    / TCloudApplication.getContext().getResources().getDisplayMetrics().density);
            ImageUtil.frescoShowImageByUri(TCloudApplication.getContext(), mData, mIvItemDynamicPublishContent, size, size);
        }

        @OnClick({R.id.iv_item_dynamic_publish_content, R.id.iv_item_dynamic_publish_delete})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_item_dynamic_publish_delete:
                    // The position is read at click time rather than stored at bind time, so it
                    // accounts for inserts and removals since binding. NO_POSITION marks a holder
                    // that is being removed or not yet laid out.
                    int deletePosition = getAdapterPosition();
                    if (mListener != null && deletePosition != RecyclerView.NO_POSITION)
                        mListener.deleteItem(deletePosition);
                    break;
                case R.id.iv_item_dynamic_publish_content:
                    if (mListener != null)
                        mListener.onClickItemPosition(getAdapterPosition());
                    break;
            }
        }

    }

    public class PicAddHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_root_dynamic_publish)
        ConstraintLayout mItemRootDynamicPublish;

        private int position;

        public PicAddHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setData(int position) {
            this.position = position;
        }

        @OnClick(R.id.item_root_dynamic_publish)
        public void onViewClicked() {
            // As with delete, the call is skipped while the holder has no valid adapter position.
            int addPosition = getAdapterPosition();
            if (mListener != null && addPosition != RecyclerView.NO_POSITION)
                mListener.addItem(addPosition);

        }
    }

    /**
     * Each callback receives the adapter position of the clicked cell at the moment of the click.
     */
    public interface ItemChangeListener {
        void addItem(int adapterPosition);

        void deleteItem(int adapterPosition);

        void onClickItemPosition(int adapterPosition);
    }
}
