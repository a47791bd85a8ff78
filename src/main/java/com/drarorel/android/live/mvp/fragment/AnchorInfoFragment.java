/*
 * Shows the host's avatar and name plus the current live's title, description and time, taken from
 * a Room or a RoomInfo. newInstance and refresh set the fields, and show() copies them into the
 * views, with RoomInfo winning wherever both supply a value.
 */
package com.drarorel.android.live.mvp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarorel.android.live.R;
import com.drarorel.android.live.bean.Room;
import com.drarorel.android.live.bean.RoomInfo;
import com.drarorel.android.live.mvp.base.BaseFragment;

/**
 * 主播页：主播头像、名字和本场直播的标题、简介、时间
 */
public class AnchorInfoFragment extends BaseFragment {

    private Room room;
    private RoomInfo roomInfo;
    private ImageView civAvatar;
    private TextView tvName;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvTips;

    public static AnchorInfoFragment newInstance(Room room, RoomInfo roomInfo) {
        Bundle args = new Bundle();
        AnchorInfoFragment fragment = new AnchorInfoFragment();
        fragment.room = room;
        fragment.roomInfo = roomInfo;
        // The arguments bundle is empty; room and roomInfo exist only in fields.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_anchor_info;
    }

    @Override
    public void initUI() {
        civAvatar = findView(R.id.civAvatar);
        tvName = findView(R.id.tvName);
        tvTitle = findView(R.id.tvTitle);
        tvTime = findView(R.id.tvTime);
        tvTips = findView(R.id.tvTips);
    }

    @Override
    public void initData() {
        show();
    }

    /**
     * Works like the RoomInfo overload: it stores the value, then redraws on the main thread if
     * the view exists.
     */
    public void refresh(Room room) {
        this.room = room;
        post();
    }

    /**
     * 可在任意线程调用；界面已建好时在主线程刷新
     */
    public void refresh(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        post();
    }

    private void post() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // getView() is null before the layout exists or after it is destroyed. In that
                // case the stored value is simply picked up by the next show() call.
                if (getView() != null) {
                    show();
                }
            }
        });
    }

    private void show() {
        // RoomInfo takes priority. When both are set, name is roomInfo.userName even if that is
        // null, not room's nick; when neither is set, the name shows as an empty string.
        String name = roomInfo != null ? roomInfo.userName : room != null ? room.getNick() : null;
        String avatar = roomInfo != null ? roomInfo.userImgUrl : room != null ? room.getAvatar() : null;
        tvName.setText(name == null ? "" : name);
        if (roomInfo != null) {
            tvTitle.setText(roomInfo.liveTitle);
            tvTips.setText(roomInfo.liveInfo);
            tvTime.setText(roomInfo.livePreviewDate);
        }
        Glide.with(this).load(avatar).placeholder(R.mipmap.live_default).error(R.mipmap.live_default).into(civAvatar);
    }
}
