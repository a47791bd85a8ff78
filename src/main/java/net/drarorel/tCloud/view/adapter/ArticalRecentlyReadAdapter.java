/*
 * List of recently read articles built on BaseRecycleViewAdapter. Each row shows the cover image,
 * title and author. Tapping a row returns that item to the calling screen as a RESULT_OK result
 * and finishes the hosting activity.
 */
package net.drarorel.tCloud.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import net.drarorel.network.api.response.entities.ArticalRecentlyRead;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.adapter.viewholder.ArticalRecentlyReadVH;

public class ArticalRecentlyReadAdapter extends BaseRecycleViewAdapter<ArticalRecentlyRead, ArticalRecentlyReadVH> {
    @Override
    public ArticalRecentlyReadVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no root, so the item layout's own root layout params are not applied.
        View itemView = View.inflate(parent.getContext(), R.layout.item_artical_recently_read, null);
        return new ArticalRecentlyReadVH(itemView);
    }

    @Override
    public void onBindViewHolder(ArticalRecentlyReadVH holder, final int position) {
        holder.mSdvMagazineCover.setImageURI(datas.get(position).getMagazineCoverImageUrl());
        holder.mTvArticalTitle.setText(datas.get(position).getArticalTitle());
        holder.mTvArticalAuther.setText(datas.get(position).getArticalAuther());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the row's context to Activity; any other context type throws
                // ClassCastException.
                Activity activity = (Activity) v.getContext();
                Intent data = new Intent();
                // The extra key is the simple class name, so the receiving screen must read it
                // with that same key.
                data.putExtra(ArticalRecentlyRead.class.getSimpleName(), datas.get(position));
                // Sets the result first, then finishes, so the result is delivered when the
                // activity closes.
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        });
    }
}
