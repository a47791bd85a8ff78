/*
 * Hosts one room: a video area sized to the orientation, and a ViewPager of tabs below it. initUI
 * picks the video child fragment and first tab by roomType, and initData queues
 * RoomPresenter.enterRoom(uid) to run afterwards. enterRoom and updateInfo take the results back,
 * and updateInfo forwards the room details to the video fragment, the chat tab and the anchor tab.
 * isLandscape reads the activity's requested orientation and drives the video height, chat bar
 * visibility and the back and full-screen toggles.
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
import com.drarorel.android.live.bean.Room;
import com.drarorel.android.live.bean.RoomInfo;
import com.drarorel.android.live.mvp.base.BaseFragment;
import com.drarorel.android.live.mvp.presenter.RoomPresenter;
import com.drarorel.android.live.utils.DensityUtil;
import com.drarorel.android.live.utils.TabLayoutUtil;
import com.google.android.material.tabs.TabLayout;
import com.king.base.adapter.ViewPagerFragmentAdapter;
import com.king.base.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Room screen with a video area above tabs. roomType "0" uses VideoReservationFragment and "1"
 * VideoFragment, each with a chat tab, "2" uses VideoPlayerFragment with a comment tab, and the
 * anchor tab always comes last.
 */
public class RoomFragment extends BaseFragment implements View.OnClickListener {

    private String uid;
    private String roomType;
    /**
     * Still null when initUI creates the anchor tab. enterRoom sets it later.
     */
    private Room room;
    /**
     * Passed only to VideoReservationFragment for room type "0".
     */
    private String ivImage;
    TabLayout tabLayout;
    ViewPager viewPager;
    RelativeLayout rlRoomInfo;
    ImageView ivShare;
    ImageView ivBack;
    TextView tvRoomTitle;
    LinearLayout llRoomChat;
    private ChatFragment chatFragment;
    private CommentFragment commentFragment;
    private AnchorInfoFragment anchorInfoFragment;
    private List<Fragment> listData;
    private List<CharSequence> listTitle;
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private RoomPresenter roomPresenter;
    FrameLayout frameVideo;
    private VideoFragment videoFragment;
    private VideoPlayerFragment videoPlayerFragment;
    private VideoReservationFragment videoReservationFragment;
    RelativeLayout videoContent;
    /**
     * Looked up in initUI but not used elsewhere in this class.
     */
    private ImageView ivImageView;

    /**
     * The values also go into the Bundle, so a fragment the system recreates reads them back.
     */
    public static RoomFragment newInstance(String uid, String roomType, String ivImage) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("roomType", roomType);
        args.putString("ivImage", ivImage);
        RoomFragment fragment = new RoomFragment();
        fragment.uid = uid;
        fragment.roomType = roomType;
        fragment.ivImage = ivImage;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adds the keep-screen-on flag to the host activity's window. Nothing in this class clears
        // it.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle args = getArguments();
        // Reading the arguments before super.onCreateView fills the fields even when the fragment
        // was recreated without newInstance.
        if (args != null) {
            uid = args.getString("uid");
            roomType = args.getString("roomType");
            ivImage = args.getString("ivImage");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_room;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // For type "1", videoFragment is always set by initUI. For other types, only the player
        // fragment of type "2" is closed, and the reservation fragment of type "0" is not closed
        // here.
        if (roomType.equals("1")) {
            videoFragment.close();
        } else if (videoPlayerFragment != null) {
            videoPlayerFragment.close();
        }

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
        ivImageView = (ImageView) findView(R.id.ivImage);

        // The video area is sized before the tabs are built, using the current requested
        // orientation.
        updateVideoLayoutParams();

        // Two titles are always added, and the first one serves whichever first tab the room type
        // adds below.
        listTitle = new ArrayList<>();
        listTitle.add(getText(R.string.room_chat));
        listTitle.add(getText(R.string.room_anchor));
        listData = new ArrayList<>();
        // room is still null at this point, so the anchor tab starts without room data. updateInfo
        // is what later feeds it.
        anchorInfoFragment = AnchorInfoFragment.newInstance(room, null);
        if (roomType.equals("2")) {

            commentFragment =  CommentFragment.newInstance(uid);
            listData.add(commentFragment);
            // Created with an empty source. updateInfo supplies videoFileUrl once the room details
            // arrive.
            videoPlayerFragment = VideoPlayerFragment.newInstance("", false);
            replaceChildFragment(R.id.frameVideo, videoPlayerFragment);

        } else if (roomType.equals("1")) {
            chatFragment = ChatFragment.newInstance();
            listData.add(chatFragment);
            // An existing VideoFragment is reused, so a second initUI does not replace the player.
            if (videoFragment == null) {
                videoFragment = VideoFragment.newInstance(false);
            }
            replaceChildFragment(R.id.frameVideo, videoFragment);

        } else if (roomType.equals("0")) {
            chatFragment = ChatFragment.newInstance();
            listData.add(chatFragment);
            videoReservationFragment = VideoReservationFragment.newInstance(ivImage);
            replaceChildFragment(R.id.frameVideo, videoReservationFragment);
        }

        // Added last, so the anchor tab sits after the chat or comment tab.
        listData.add(anchorInfoFragment);

        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getFragmentManager(), listData, listTitle);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Posted so the indicator is adjusted after the TabLayout has laid out the tabs that
        // setupWithViewPager created.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtil.setIndicator(tabLayout, 60, 60);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the video the same way onDestroy does, before the screen finishes.
                if (roomType.equals("1")) {
                    videoFragment.close();
                } else if (videoPlayerFragment != null) {
                    videoPlayerFragment.close();
                }
                finish();
            }
        });

    }

    @Override
    public void initData() {
        roomPresenter = new RoomPresenter(this);
        // Queued on a view's message queue so entering the room starts after initUI and initData
        // have returned.
        llRoomChat.post(new Runnable() {
            @Override
            public void run() {
                roomPresenter.enterRoom(uid);
            }
        });
    }

    /**
     * Landscape uses the full screen height. Portrait uses width / 16 * 9, so a 1080-pixel-wide
     * screen gives 607.5, truncated to 607.
     */
    public void updateVideoLayoutParams() {
        ViewGroup.LayoutParams params = videoContent.getLayoutParams();
        if (isLandscape()) {
            params.height = DensityUtil.getDisplayMetrics(context).heightPixels;
        } else {
            //竖屏时按16:9计算视频高度
            params.height = (int) ((float) (DensityUtil.getDisplayMetrics(context).widthPixels) / 16 * 9);
        }
        videoContent.setLayoutParams(params);
    }

    public void enterRoom(Room room) {
        this.room = room;
        LogUtils.d("room");
        // Stores the room and refreshes the tab adapter. The anchor fragment created earlier does
        // not receive this room object here.
        viewPagerFragmentAdapter.notifyDataSetChanged();
    }

    /**
     * Called only when the activity handles orientation changes itself instead of being recreated.
     * The chat bar hides in landscape, and the video area is resized either way.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isLandscape()) {
            llRoomChat.setVisibility(View.GONE);
        } else {
            llRoomChat.setVisibility(View.VISIBLE);
        }
        updateVideoLayoutParams();
    }

    public void toggleFragment() {

    }

    /**
     * In landscape, back returns to portrait instead of leaving the screen.
     */
    public void clickBack() {
        if (isLandscape()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    /**
     * Compares the requested orientation, not the device's actual one, so any other requested
     * value counts as portrait.
     */
    public boolean isLandscape() {
        return getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * Toggles between the two fixed orientations, and onConfigurationChanged then resizes the
     * layout.
     */
    public void clickFullScreen() {
        if (isLandscape()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Following always sends the user to login.
     */
    public void clickFollow() {
        startLogin();
    }

    /**
     * Handles only ivBack, but initUI gives ivBack its own listener, so this runs only where the
     * fragment is registered as a view's listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            getActivity().finish();
        }
    }

    public void clickShare() {
    }

    public void updateInfo(final RoomInfo roomInfo) {

        // Types "0" and "1" update the video fragment and the chat tab. Every other value,
        // including "2", goes to the player fragment.
        if (roomType.equals("0")) {
            videoReservationFragment.updateRoomInfo(roomInfo.liveTitle, roomInfo.livePreviewDate);
            chatFragment.refresh(roomInfo);
        } else if (roomType.equals("1")) {
            videoFragment.updateRoomInfo(roomInfo.playUrl);
            chatFragment.refresh(roomInfo);
        } else {
            videoPlayerFragment.updateRoomInfo(roomInfo.videoFileUrl);
        }
        //AnchorInfoFragment不一定已add，未add时定时刷新
        if (anchorInfoFragment.isAdded()) {
            anchorInfoFragment.refresh(roomInfo);
        } else {
            // Calls refresh every 500 ms from time 0 until the fragment is added. The call that
            // sees it added cancels the task but still runs refresh once more, so added at 1.2 s
            // gives refreshes at 0, 500, 1000 and 1500 ms. These calls run on the Timer's own
            // thread.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (anchorInfoFragment.isAdded()) cancel();
                    anchorInfoFragment.refresh(roomInfo);
                }
            };
            Timer timer = new Timer();
            timer.scheduleAtFixedRate(timerTask, 0, 500);
        }

    }

    public void clickFrameVideo() {

    }

}
