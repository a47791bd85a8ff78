/*
 * Holder for one liker entry with a head image and a name, bound by ButterKnife in the
 * constructor; it also keeps the row view in its own field.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class MomentLikeVH extends RecyclerView.ViewHolder {
    public View itemView;

    @BindView(R.id.sdv_liker_head)
    public SimpleDraweeView likerHeadSdv;
    @BindView(R.id.tv_liker_name)
    public TextView likerNameTv;

    public MomentLikeVH(View itemView) {
        super(itemView);
        // Refers to the same object as the inherited itemView.
        this.itemView = itemView;
        ButterKnife.bind(this,itemView);
    }
}
