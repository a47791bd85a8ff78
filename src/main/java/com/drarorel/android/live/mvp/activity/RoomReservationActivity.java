/*
 * Shows a scheduled live preview. The static startActivity stores the live id and cover-image URL
 * in static fields. initUI loads the cover, sets the header and builds two tabs, chat and anchor
 * info, bound to the ViewPager. initData asks RoomReservationPresenter to enter the room by
 * liveId. updateInfo, given a RoomInfo, fills in the title and scheduled time and refreshes the
 * anchor tab.
 */
package com.drarorel.android.live.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drarorel.android.live.R;
import com.drarorel.android.live.bean.Room;
import com.drarorel.android.live.bean.RoomInfo;
import com.drarorel.android.live.mvp.base.BaseActivity;
import com.drarorel.android.live.mvp.fragment.AnchorInfoFragment;
import com.drarorel.android.live.mvp.fragment.CommentFragment;
import com.drarorel.android.live.mvp.fragment.VideoFragment;
import com.drarorel.android.live.mvp.fragment.VideoPlayerFragment;
import com.drarorel.android.live.mvp.fragment.VideoReservationFragment;
import com.drarorel.android.live.mvp.presenter.RoomPresenter;
import com.drarorel.android.live.mvp.presenter.RoomReservationPresenter;
import com.drarorel.android.live.utils.TabLayoutUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.king.base.adapter.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class RoomReservationActivity extends BaseActivity {

    /**
     * Static fields filled by startActivity and read in initUI and initData, so a later launch
     * replaces them for any open instance.
     */
    private static String liveId;
    private static String ivImageUrl;
    FrameLayout frameVideo;
    ImageView ivFullScreen;
    TabLayout tabLayout;
    ImageView ivShare;
    LinearLayout llRoomChat;
    RelativeLayout videoContent;
    RelativeLayout rlRoomInfo;
    TextView tvRoomTitle;
    private Context context;
    private TextView iTitle;
    private TextView iTime;
    private SimpleDraweeView ivImage;
    private TextView tvTitle;
    private VideoPlayerFragment videoPlayerFragment;
    private RoomReservationPresenter roomReservationPresenter;
    private String uid;
    private AnchorInfoFragment anchorInfoFragment;
    private CommentFragment commentFragment;
    private VideoReservationFragment videoReservationFragment;
    private VideoFragment videoFragment;
    private List<Fragment> listData;
    private List<CharSequence> listTitle;
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private RoomPresenter roomPresenter;
    private Room room;
    private String roomType;
    ImageView ivLeft;
    ViewPager viewPager;

    public static void startActivity(Context context, String liveId, String ivImageUrl) {
        RoomReservationActivity.ivImageUrl = ivImageUrl;
        RoomReservationActivity.liveId = liveId;
        Intent intent = new Intent(context, RoomReservationActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getRootViewId() {
        return R.layout.activity_room_reservation;
    }

    @Override
    public void initUI() {
        context = this;
        iTitle = findViewById(R.id.iTitle);
        iTime = findViewById(R.id.iTime);
        ivImage = findViewById(R.id.ivImage);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("直播预告");
        // The drawee gets a default hierarchy before setImageURI loads the stored cover URL.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources()).build();
        ivImage.setHierarchy(hierarchy);
        ivImage.setImageURI(ivImageUrl);
        ivLeft = findViewById(R.id.ivLeft);
        llRoomChat = findViewById(R.id.llRoomChat);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // The adapter pairs titles and fragments by index, so the chat title matches
        // CommentFragment and the anchor title matches AnchorInfoFragment; keep both lists in the
        // same order.
        listTitle = new ArrayList<>();
        listTitle.add(getText(R.string.room_chat));
        listTitle.add(getText(R.string.room_anchor));
        listData = new ArrayList<>();
        // The anchor fragment gets its data later, when updateInfo calls refresh with the loaded
        // RoomInfo.
        anchorInfoFragment = AnchorInfoFragment.newInstance(room, null);
        commentFragment = CommentFragment.newInstance(liveId);
        listData.add(commentFragment);
        listData.add(anchorInfoFragment);
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), listData, listTitle);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Posted so the indicator change runs after setupWithViewPager has created the tabs. The
        // two 60 values go straight to TabLayoutUtil.setIndicator.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtil.setIndicator(tabLayout, 60, 60);
            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomReservationActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        roomReservationPresenter = new RoomReservationPresenter(this);
        roomReservationPresenter.enterRoom(liveId);
    }

    /**
     * Adds fixed labels before the values, for example title "A" becomes "标题：A".
     */
    public void updateRoomInfo(String title, String date) {
        iTitle.setText("标题：" + title);
        iTime.setText("预约时间：" + date);
    }

    /**
     * Takes liveTitle and livePreviewDate for the header, then hands the whole RoomInfo to the
     * anchor tab.
     */
    public void updateInfo(RoomInfo room) {
        updateRoomInfo(room.liveTitle, room.livePreviewDate);
        anchorInfoFragment.refresh(room);
    }
}
