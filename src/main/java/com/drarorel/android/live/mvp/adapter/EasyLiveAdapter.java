/*
 * Shows live streams as cards through EasyRecyclerView's RecyclerArrayAdapter, with one
 * LiveViewHolder per row on the list_live_item layout. setData loads the thumbnail with rounded
 * corners via Glide, then fills title, nickname, viewer count and a status label from the
 * LiveInfo.
 */
package com.drarorel.android.live.mvp.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.drarorel.android.live.R;
import com.drarorel.android.live.bean.LiveInfo;
import com.drarorel.android.live.utils.GlideRoundTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 直播列表的Adapter
 */

public class EasyLiveAdapter extends RecyclerArrayAdapter<LiveInfo> {

    private Context context;
    private boolean isShowStatus;
    /**
     * The list is handed to RecyclerArrayAdapter, which owns it and calls setData for each visible
     * row.
     */
    public EasyLiveAdapter(Context context, List<LiveInfo> objects, boolean isShowStatus) {
        super(context, objects);
        this.context = context;
        this.isShowStatus = isShowStatus;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveViewHolder(parent);
    }

    public class LiveViewHolder extends BaseViewHolder<LiveInfo> {
        TextView tvTitle;
        TextView tvStatus;
        TextView tvName;
        TextView tvViewer;
        ImageView tv;

        public LiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_live_item);
            tvTitle = $(R.id.tvTitle);
            tvStatus = $(R.id.tvStatus);
            tvName = $(R.id.tvName);
            tvViewer = $(R.id.tvViewer);
            tv = $(R.id.tv);
        }

        @Override
        public void setData(LiveInfo data) {
            super.setData(data);
            // GlideRoundTransform gets 15 as its corner argument; the live_default image covers
            // both loading and failure, and DiskCacheStrategy.DATA caches the downloaded source
            // data.
            Glide.with(context).load(data.getThumb()).placeholder(R.mipmap.live_default).error(R.mipmap.live_default).transform(new GlideRoundTransform(context, 15)).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(tv);
            tvTitle.setText(data.getTitle());
            tvName.setText(data.getNick());
            // A null view count shows as "0" instead of passing null to setText.
            if(data.getViews()==null){
                tvViewer.setText("0");
            }else{
                tvViewer.setText(data.getViews());
            }
            // Only statuses "0", "1" and "2" set a label; any other value leaves whatever text
            // tvStatus already holds, which on a reused holder is the previous row's label.
            // getStatus must not return null here, since equals is called on it.
            if (data.getStatus().equals("1")) {
                tvStatus.setText("直播");
            } else if (data.getStatus().equals("0")) {
                tvStatus.setText("预约");
            } else if (data.getStatus().equals("2")) {
                tvStatus.setText("回看");
            }
        }
    }
}
