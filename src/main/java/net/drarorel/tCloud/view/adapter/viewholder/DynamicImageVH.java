/*
 * Holds the one image view of a row, bound by ButterKnife when the holder is built; the adapter
 * loads a picture into dynamicDraweeView.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class DynamicImageVH extends RecyclerView.ViewHolder {
    @BindView(R.id.sdv_dynamic_image)
    public SimpleDraweeView dynamicDraweeView;

    public DynamicImageVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
