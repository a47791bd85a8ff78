/*
 * Shows a room screen for a banner: a video player at the top and a tab pager holding a comment
 * tab and an anchor-info tab. newInstance stores the banner as JSON in the arguments; onCreateView
 * restores it and keeps the screen on, then the base class inflates fragment_room and calls
 * initUI, which builds the player and tabs from the banner's link object. The video area's height
 * follows the requested orientation, and onConfigurationChanged also hides the chat area in
 * landscape. The player is closed on back and again in onDestroy.
 */
package com.drarorel.android.live.mvp.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drarorel.android.live.R;
import com.drarorel.android.live.bean.Banner;
import com.drarorel.android.live.bean.Room;
import com.drarorel.android.live.bean.RoomInfo;
import com.drarorel.android.live.mvp.base.BaseFragment;
import com.drarorel.android.live.mvp.presenter.RoomPresenter;
import com.drarorel.android.live.utils.DensityUtil;
import com.drarorel.android.live.utils.TabLayoutUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.king.base.adapter.ViewPagerFragmentAdapter;
import com.king.base.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerRoomFragment extends BaseFragment implements View.OnClickListener{

    ImageView ivBack;
    ImageView ivShare;
    TextView tvRoomTitle;
    RelativeLayout rlRoomInfo;
    LinearLayout llRoomChat;
    RelativeLayout videoContent;
    TabLayout tabLayout;
    ViewPager viewPager;

    FrameLayout frameVideo;

    private String uid;
    private String roomType;
    private Room room;
    private Banner banner;

    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private List<CharSequence> listTitle;
    private List<Fragment> listData;

    private VideoFragment videoFragment;
    private ChatFragment chatFragment; //聊天
    private CommentFragment commentFragment; //评论
    private AnchorInfoFragment anchorInfoFragment; //主持人介绍
    private VideoReservationFragment videoReservationFragment;//预约
    private VideoPlayerFragment videoPlayerFragment;
    private RoomPresenter roomPresenter;

    private String ivImage;
    private ImageView ivImageView;

    /**
     * banner is kept in a field and, as JSON, in the arguments, which initUI depends on.
     */
    public static BannerRoomFragment newInstance(Banner banner) {

        Bundle args = new Bundle();

        // The banner also goes into the Bundle as JSON, so a fragment the system recreates reads
        // it back.
        args.putString("banner", new Gson().toJson(banner));
        BannerRoomFragment fragment = new BannerRoomFragment();
        fragment.banner = banner;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 保持屏幕常亮
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Replaces the field set by newInstance with a copy parsed from the arguments; after the
        // system recreates the fragment this is the only source of the banner.
        if (getArguments() != null) banner = new Gson().fromJson(getArguments().getString("banner"), Banner.class);
        // The base call inflates the layout; onViewCreated then runs initUI, which needs banner to
        // be non-null.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_room;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on initUI having created videoPlayerFragment.
        videoPlayerFragment.close();
    }

    @Override
    public void initUI() {
        ivBack = (ImageView) findView(R.id.ivBack);
        ivShare = (ImageView) findView(R.id.ivShare);
        tvRoomTitle = (TextView) findView(R.id.tvRoomTitle);
        rlRoomInfo = (RelativeLayout) findView(R.id.rlRoomInfo);
        llRoomChat = (LinearLayout) findView(R.id.llRoomChat);
        videoContent = (RelativeLayout) findView(R.id.videoContent);
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        frameVideo = (FrameLayout) findView(R.id.frameVideo);
        viewPager = (ViewPager) findView(R.id.viewPager);
        ivImageView=findView(R.id.ivImage);

        // Needs videoContent, so it runs after the view lookups.
        updateVideoLayoutParams();

        // Titles pair with listData by index: the room_chat title goes with commentFragment and
        // room_anchor with anchorInfoFragment, because of the order of the adds below.
        listTitle = new ArrayList<>();
        listTitle.add(getText(R.string.room_chat));
        listTitle.add(getText(R.string.room_anchor));
        listData = new ArrayList<>();

        // The anchor tab gets the banner's thumbnail as videoFileUrl, a fixed user name and an
        // empty image URL.
        RoomInfo info = new RoomInfo();
        info.videoFileUrl = banner.getLink_object().getThumb();
        info.userName = "示例直播";
        info.userImgUrl = "";
        // room is still null here unless enterRoom ran earlier; enterRoom only stores it and
        // refreshes the adapter.
        anchorInfoFragment = AnchorInfoFragment.newInstance(room, info);
        commentFragment = CommentFragment.newInstance(banner.getLink_object().getId());
        listData.add(commentFragment);
        videoPlayerFragment =VideoPlayerFragment.newInstance(banner.getLink_object().getThumb(),false);

        // The player uses the child fragment manager, so it is tied to this fragment. The pager
        // adapter below uses the child manager too.
        replaceChildFragment(R.id.frameVideo, videoPlayerFragment);

        listData.add(anchorInfoFragment);

        // 添加Tab内容
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), listData, listTitle);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs later on the main thread, after setupWithViewPager has added
                // the tabs and layout has had a chance to run.
                TabLayoutUtil.setIndicator(tabLayout, 60, 60);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the player before finishing the activity; onDestroy closes it again.
                videoPlayerFragment.close();
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    public void updateVideoLayoutParams() {
        ViewGroup.LayoutParams layoutParams = videoContent.getLayoutParams();
        // Landscape uses the full screen height. Portrait uses 16:9 of the width: a
        // 1080-pixel-wide display gives 1080 / 16 * 9 = 607.5, cast down to 607.
        if (isLandscape()) {
            layoutParams.height = DensityUtil.getDisplayMetrics(context).heightPixels;
        } else {
            layoutParams.height = (int) (DensityUtil.getDisplayMetrics(context).widthPixels / 16f * 9f);
        }
        videoContent.setLayoutParams(layoutParams);

    }

    public void enterRoom(Room result) {
        this.room = result;

        LogUtils.d("room");
        // Only refreshes the pager; the anchor tab keeps the room it was given in initUI.
        viewPagerFragmentAdapter.notifyDataSetChanged();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hides the chat area in landscape and shows it otherwise, then resizes the video area to
        // match the new orientation.
        if (isLandscape()) {
            llRoomChat.setVisibility(View.GONE);
        } else {
            llRoomChat.setVisibility(View.VISIBLE);
        }
        updateVideoLayoutParams();
    }

    public void clickBack() {
        // In landscape, back first returns to portrait instead of leaving the screen.
        if (isLandscape()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    public boolean isLandscape() {
        // Compares the requested orientation, not the current configuration, so rotation from the
        // sensor alone does not count as landscape here.
        return getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    public void clickFullScreen() {
        // Toggles between the two fixed orientations; the resulting configuration change resizes
        // the video area.
        if (isLandscape()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void clickFollow() {
        // Following opens the login screen (ContentActivity screen 4).
        startLogin();
    }

    public void clickFrameVideo() {

    }


    /**
     * 切换Fragment
     */
    public void toggleFragment() {

    }

    public void clickShare() {
    }


    @Override
    public void onClick(View view) {
        // Only ivBack is handled; this path finishes the activity without closing the player
        // first.
        if (view.getId() == R.id.ivBack) {
            getActivity().finish();
        }
    }
}
