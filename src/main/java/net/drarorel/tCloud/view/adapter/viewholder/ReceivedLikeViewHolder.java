/*
 * Holder for a received-like row with the liker's head image, the like text and its time, all
 * bound by ButterKnife when the holder is created.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class ReceivedLikeViewHolder extends RecyclerView.ViewHolder {
    public View itemView;

    @BindView(R.id.sdv_head_image)
    public SimpleDraweeView likerHeadSdv;
    @BindView(R.id.tv_like_content)
    public TextView likeContentTv;
    @BindView(R.id.tv_like_time)
    public TextView likeTimeTv;



    public ReceivedLikeViewHolder(View itemView) {
        super(itemView);
        // A public field that shadows the inherited itemView and refers to the same view.
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }
}
