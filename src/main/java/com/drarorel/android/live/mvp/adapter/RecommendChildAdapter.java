/*
 * Binds Recommend.RoomBean.ListBean items to list_live_item rows through the base adapter's two
 * hooks. buildConvertView inflates the row, then bindViewDatas fills its views for each position
 * with a rounded thumbnail, title, nickname, view count and status label.
 */
package com.drarorel.android.live.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.drarorel.android.live.R;
import com.drarorel.android.live.bean.Recommend;
import com.drarorel.android.live.utils.GlideRoundTransform;
import com.king.base.adapter.ViewHolderRecyclerAdapter;
import com.king.base.adapter.holder.ViewHolder;

import java.util.List;

public class RecommendChildAdapter extends ViewHolderRecyclerAdapter<Recommend.RoomBean.ListBean> {

    public RecommendChildAdapter(Context context, List<Recommend.RoomBean.ListBean> items) {
        super(context, items);
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, int viewType) {
        return this.inflate(R.layout.list_live_item);
    }

    @Override
    public void bindViewDatas(ViewHolder holder, Recommend.RoomBean.ListBean listBean, int position) {
        // In this layout the thumbnail ImageView has the id tv; the corner radius of 15 is larger
        // than the 8 used by MyLivedAdapter.
        ImageView view = (ImageView) holder.getView(R.id.tv);
        Glide.with(context).load(listBean.getThumb())
                .placeholder(R.mipmap.live_default)
                .error(R.mipmap.live_default)
                .transform(new GlideRoundTransform(context, 15))
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)//设置缓存
                .into(view);
        holder.setText(R.id.tvTitle,listBean.getTitle());
        holder.setText(R.id.tvName,listBean.getNick());
        // Only a null view count falls back to 0; an empty string is shown as it is, unlike the
        // TextUtils check in MyLivedAdapter.
        if (listBean.getViews()==null){
            holder.setText(R.id.tvViewer,"0");
        }else {
            holder.setText(R.id.tvViewer,listBean.getViews());
        }
        // A status outside 0, 1 and 2 sets no text, so a reused row keeps its previous label.
        if (listBean.getStatus() == 1) {
            holder.setText(R.id.tvStatus,"直播");
        } else if (listBean.getStatus() == 0) {
            holder.setText(R.id.tvStatus,"预约");
        } else if (listBean.getStatus() == 2 ){
            holder.setText(R.id.tvStatus,"回看");
        }
    }

}
