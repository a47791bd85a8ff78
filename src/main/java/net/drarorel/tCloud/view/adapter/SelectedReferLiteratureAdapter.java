/*
 * Shows a list of references as single-choice text rows. Each row displays the reference text
 * after its first "]", with a "[选择n]" label in front. The adapter field selectedPosi records the
 * chosen row. onBindViewHolder reads it to give that row a gray background. A click on a row
 * writes its position to selectedPosi and passes that position to the ItemSelectedListener. The
 * highlight is drawn only while rows are being bound.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.entities.ReferenceEntity;
import net.drarorel.tCloud.R;

public class SelectedReferLiteratureAdapter extends RecyclerView.Adapter {

    /**
     * -1 never equals a row position, so no row is highlighted until a row is clicked.
     */
    public static final int UNSELECTED = -1;
    private List<ReferenceEntity> data;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private int selectedPosi = UNSELECTED;
    private ItemSelectedListener mListener;

    public SelectedReferLiteratureAdapter(Context context, List<ReferenceEntity> list){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // The adapter keeps its own copy of the list, so later changes to the caller's list do not
        // reach it. The list passed in must not be null, because addAll would throw.
        data = new ArrayList<>();
        data.addAll(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextHolder(mLayoutInflater.inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReferenceEntity item = data.get(position);
        if(position == selectedPosi)
            ((TextHolder)holder).bindData(item, position, true);
        else
            ((TextHolder)holder).bindData(item, position, false);
    }

    @Override
    public int getItemCount() {
        return data == null? 0: data.size();
    }

    /**
     * A non-static inner class, so the holder can read mContext and write the adapter's
     * selectedPosi and mListener.
     */
    public class TextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_text)
        TextView mTvItemText;
        private ReferenceEntity data;
        private int position;
        private boolean selected;

        public TextHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(ReferenceEntity item, int position, boolean selected){
            // A null item is skipped, and the row keeps whatever it showed for its previous item.
            if(item != null){
                this.data = item;
                this.position = position;
                this.selected = selected;

                setView();
            }
        }

        private void setView(){
            mTvItemText.setText(formatIndex(data.getRefer()));
            if(selected)
                mTvItemText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rect_gray_no_corner));
            else
                mTvItemText.setBackground(null);
        }

        /**
         * 截取文献的内容，展示格式：[选择n]  kdljflkjdfldkfj;
         */
        private String formatIndex(String reference) {
            // If there is no "]", indexOf returns -1 and the whole string is kept. For example, at
            // position 0 the text "[3]Some title" becomes "[选择1]  Some title". The label uses
            // position+1, not the reference's own number.
            String substring = reference.substring(reference.indexOf("]")+1, reference.length());
            return "[选择"+ (position+1) +"]  "+ substring;
        }

        @OnClick(R.id.tv_item_text)
        public void onViewClicked() {
            // setListener must be called before the first click, because mListener is called here
            // directly.
            selectedPosi = position;
            mListener.onSelectedItem(selectedPosi);
        }
    }

    public void setListener(ItemSelectedListener listener){
        mListener = listener;
    }

    public interface ItemSelectedListener {
        void onSelectedItem(int posi);
    }

}
