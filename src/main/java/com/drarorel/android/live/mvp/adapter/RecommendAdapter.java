/*
 * Shows recommendation groups as rows, each holding a title above a nested vertical list. Empty
 * groups collapse to nothing, and tapping a nested item goes through openRoom to either the
 * reservation screen or a room screen.
 */
package com.drarorel.android.live.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarorel.android.live.R;
import com.drarorel.android.live.bean.Recommend;
import com.king.base.adapter.holder.ViewHolder;
import com.drarorel.android.live.mvp.activity.ContentActivity;
import com.drarorel.android.live.mvp.activity.RoomReservationActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 推荐页的分组列表：每组一个标题和该组直播（RecommendChildAdapter），点一项进入房间或预约
 */
public class RecommendAdapter extends RecyclerArrayAdapter<Recommend.RoomBean> {

    public RecommendAdapter(Context context, List<Recommend.RoomBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(parent);
    }

    /**
     * 状态 0 为预约，打开预约页；其余按状态作为房间类型打开房间
     */
    static void openRoom(Context context, Recommend.RoomBean.ListBean live) {
        // For status 2, the intent carries key_fragment 1, key_uid from getUid (id if uid is
        // null), key_cover and roomType 2.
        if (live.getStatus() == 0) {
            RoomReservationActivity.startActivity(context, live.getUid(), live.getThumb());
        } else {
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra("key_fragment", 1);
            intent.putExtra("key_uid", live.getUid());
            intent.putExtra("key_cover", live.getThumb());
            intent.putExtra("roomType", live.getStatus());
            context.startActivity(intent);
        }
    }

    class GroupViewHolder extends BaseViewHolder<Recommend.RoomBean> {
        TextView tvName;
        RecyclerView recyclerView;

        GroupViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_recommend);
            tvName = $(R.id.tvName);
            recyclerView = $(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The nested list scrolls as part of the outer list rather than on its own.
            recyclerView.setNestedScrollingEnabled(false);
        }

        @Override
        public void setData(final Recommend.RoomBean data) {
            tvName.setText(data.getName());
            List<Recommend.RoomBean.ListBean> list = data.getList();
            boolean empty = list == null || list.isEmpty();
            // Both visibility and height change, because GONE plus height 0 removes the row's
            // space entirely. Holders are reused, so a later non-empty bind restores both values.
            itemView.setVisibility(empty ? View.GONE : View.VISIBLE);
            itemView.getLayoutParams().height = empty ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            if (empty) {
                return;
            }
            // A fresh child adapter is built on every bind, so a recycled holder never shows the
            // previous group's items.
            recyclerView.setAdapter(new RecommendChildAdapter(getContext(), list) {
                @Override
                public void onBindViewHolder(ViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is captured when the row is bound, and it indexes the same
                            // data list the child adapter was given.
                            openRoom(getContext(), data.getList().get(position));
                        }
                    });
                }
            });
        }
    }
}
