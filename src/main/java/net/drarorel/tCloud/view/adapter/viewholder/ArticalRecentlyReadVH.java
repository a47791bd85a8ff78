/*
 * Row holder for a recently read article that shows a cover image, title and author; ButterKnife
 * fills the annotated fields in the constructor.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class ArticalRecentlyReadVH extends RecyclerView.ViewHolder {
    /**
     * Hides the inherited itemView field, but the constructor sets it to the same row view.
     */
    public View itemView;
    public @BindView(R.id.sdv_magazine_cover)
    SimpleDraweeView mSdvMagazineCover;
    public @BindView(R.id.tv_artical_title) TextView mTvArticalTitle;
    public @BindView(R.id.tv_artical_auther) TextView mTvArticalAuther;


    public ArticalRecentlyReadVH(View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }
}
