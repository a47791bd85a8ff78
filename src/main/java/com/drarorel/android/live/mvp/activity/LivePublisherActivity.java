/*
 * Runs the anchor's live-push screen. The static startActivity stores the live id and status in
 * static fields, and initData passes them to LivePublisherPresenter. initView builds a two-page
 * ViewPager and a hidden TextureView, whose surface callbacks drive RESClient's preview.
 * updateInfo, given a RoomInfo, shows the preview, builds the RESConfig from the room's push URL,
 * then prepares and starts RESClient. The started flag decides whether the back key, a failed
 * connection, closeClient and onDestroy must stop the client first.
 */
package com.drarorel.android.live.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drarorel.android.live.R;
import com.drarorel.android.live.bean.RoomInfo;
import com.drarorel.android.live.mvp.base.BaseActivity;
import com.drarorel.android.live.mvp.fragment.EmptyFragment;
import com.drarorel.android.live.mvp.fragment.ViewFragment;
import com.drarorel.android.live.mvp.presenter.LivePublisherPresenter;
import com.drarorel.android.live.view.dialog.OneBtnDialog;
import com.king.base.adapter.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import me.lake.librestreaming.client.RESClient;
import me.lake.librestreaming.core.listener.RESConnectionListener;
import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;
import me.lake.librestreaming.model.RESConfig;
import me.lake.librestreaming.model.Size;

import pub.devrel.easypermissions.AppSettingsDialog;

public class LivePublisherActivity extends BaseActivity implements RESConnectionListener,
        TextureView.SurfaceTextureListener {
    private static final String TAG = "RES";
    /**
     * Set only by the static startActivity and read later by initData, closeLive and closeClient,
     * so a second launch overwrites the values for any instance still open.
     */
    private static String statue;
    private static String liveId;
    public FrameLayout mTXCloudVideoView;
    TextureView txv_preview;
    ViewPager viewPager;
    protected String mPushUrl;
    protected String mUserId;
    /**
     * Replaced by room.pushUrl in updateInfo before it is handed to RESConfig.setRtmpAddr.
     */
    protected String rtmpaddr = " ";
    protected int filtermode = 1;
    protected RESClient resClient;
    protected Handler mainHander;
    protected Handler mHandler = new Handler();
    /**
     * True only between a successful prepare/start in updateInfo and a later stop. Every change
     * flips it with !started, so each start or stop must flip it exactly once.
     */
    protected boolean started;
    protected boolean mPasuing = false;
    private ViewFragment viewFragment;
    private List<Fragment> listData;
    private List<CharSequence> listTitle;
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private String mTitle;
    private String mCoverPicUrl;
    private String mRoomId;
    private String mNickName;
    private String mHeadPicUrl;
    private boolean mFlashOn = false;
    private String mLocation;
    private LivePublisherPresenter presenter;
    private RESConfig resConfig;

    /**
     * The values travel in static fields instead of intent extras, so they stay set after the
     * activity finishes.
     */
    public static void startActivity(Context context, String liveId, String statue) {
        LivePublisherActivity.liveId = liveId;
        LivePublisherActivity.statue = statue;
        Intent intent = new Intent(context, LivePublisherActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_publish;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These run ahead of super.onCreate because requestWindowFeature only works before any
        // content view is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 不锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // On API 21 and up the layout extends under transparent status and navigation bars, and
        // the LAYOUT_STABLE flag keeps the insets fixed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initUI() {
        initView();
    }

    @Override
    public void initData() {
        presenter = new LivePublisherPresenter(this);
        // Uses the static liveId and statue stored by startActivity, so this screen must be opened
        // through that method.
        presenter.changeStatue(liveId, statue);
    }

    protected void initView() {
        started = false;
        listData = new ArrayList<>();
        listTitle = new ArrayList<>();
        viewFragment = ViewFragment.newInstance();
        // Page 0 is an empty fragment and page 1 holds the room overlay; setCurrentItem(1) opens
        // on the overlay, and swiping to page 0 clears it off the camera view.
        listData.add(EmptyFragment.newInstance());
        listData.add(viewFragment);
        viewPager = findViewById(R.id.viewPager);
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), listData, listTitle);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        viewPager.setCurrentItem(1);


        txv_preview = findViewById(R.id.txv_preview);
        txv_preview.setKeepScreenOn(true);
        txv_preview.setSurfaceTextureListener(this);
        // A GONE TextureView is not drawn, so its surface callbacks, and with them createPreview,
        // wait until updateInfo makes it visible after the config is ready.
        txv_preview.setVisibility(View.GONE);

        resClient = new RESClient();
        final FrameLayout rootView = findViewById(R.id.rl_publish_root);
        mTXCloudVideoView = findViewById(R.id.video_view);
        mTXCloudVideoView.setVisibility(View.VISIBLE);
        // Each message schedules the next one 3000 ms later, so the loop runs until onDestroy
        // removes the pending messages.
        mainHander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                sendEmptyMessageDelayed(0, 3000);
            }
        };
        mainHander.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // stop runs only while started, and destroy runs whenever a client exists, including a
        // client that never started. Exceptions are swallowed so super.onDestroy is always
        // reached.
        try {
            if (started) {
                resClient.stop();
            }
            if (resClient != null) {
                resClient.destroy();
            }
            if (mainHander != null) {
                mainHander.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // resClient becomes null when prepare fails in updateInfo, which turns these surface
        // callbacks into no-ops.
        if (resClient == null) {
            return;
        }
        try {
            resClient.createPreview(surface, width, height);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // When nothing is streaming the key is consumed and the screen stays open. While
        // streaming, the flag is cleared before finish in the finally block, so onDestroy does not
        // call stop a second time.
        if (started) {
            try {
                resClient.stop();
                started = !started;
            } catch (NullPointerException e) {
                //No error
            } finally {
                finish();
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (resClient == null) {
            return;
        }
        // Unlike createPreview and destroyPreview, this call is not wrapped in a try block.
        resClient.updatePreview(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (resClient == null) {
            // Returning true tells the TextureView that it may release the SurfaceTexture itself.
            return true;
        }
        try {
            resClient.destroyPreview();
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * These three call resClient directly, so they need a successful updateInfo; after a failed
     * prepare resClient is null.
     */
    public void setHardFilter(final BaseHardVideoFilter hardFilter) {
        resClient.setHardVideoFilter(hardFilter);
    }

    public void toggleFlashLight() {
        resClient.toggleFlashLight();
    }

    public void swapCamera() {
        resClient.swapCamera();
    }

    @Override
    public void onOpenConnectionResult(int result) {
        Log.i("----result--------", "" + result);
        // Any non-zero result counts as a failure. A running client is stopped and the screen
        // finishes, and the toast shows in both cases.
        if (result != 0) {
            if (started) {
                resClient.stop();
                started = !started;
                finish();
            }
            Toast.makeText(getApplicationContext(), "创建房间失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWriteError(int error) {
        Log.i("----error--------", "" + error);
    }

    @Override
    public void onCloseConnectionResult(int result) {
        Log.i("----result--------", "" + result);
    }

    /**
     * 更新房间信息
     */
    public void updateInfo(RoomInfo room) {
        // Pushes 720x480 video at 1024*1000 = 1,024,000 bits per second and opens the front camera
        // first. In portrait the front image is rotated 90° and mirrored and the back image
        // rotated 90°; in landscape only the front image is mirrored, and no back-camera mode is
        // set.
        viewFragment.refresh(room);
        txv_preview.setVisibility(View.VISIBLE);
        rtmpaddr = room.pushUrl;
        resConfig = RESConfig.obtain();
        resConfig.setFilterMode(filtermode);
        resConfig.setTargetVideoSize(new Size(720, 480));
        resConfig.setBitRate(1024 * 1000);
        resConfig.setRenderingMode(2);
        resConfig.setDefaultCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            resConfig.setFrontCameraDirectionMode(RESConfig.DirectionMode.FLAG_DIRECTION_ROATATION_90 | RESConfig.DirectionMode
                    .FLAG_DIRECTION_FLIP_HORIZONTAL);
            resConfig.setBackCameraDirectionMode(RESConfig.DirectionMode.FLAG_DIRECTION_ROATATION_90);
        } else {
            resConfig.setFrontCameraDirectionMode(RESConfig.DirectionMode.FLAG_DIRECTION_FLIP_HORIZONTAL);
        }
        resConfig.setRtmpAddr(rtmpaddr);

        try {
            // On a failed prepare the client is dropped, and a dialog points the user to the app
            // settings; pressing its button also finishes the screen.
            if (!resClient.prepare(resConfig)) {
                resClient = null;
                Log.e(TAG, "prepare,failed!!");
                Toast.makeText(getApplicationContext(), "RESClient prepare failed", Toast.LENGTH_LONG).show();
                OneBtnDialog oneBtnDialog = new OneBtnDialog(this);
                oneBtnDialog.setTitle("提示");
                oneBtnDialog.setMessage("对不起,您没有相机权限,请在设置中开放权限！");
                oneBtnDialog.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        oneBtnDialog.dismiss();
                        new AppSettingsDialog.Builder(LivePublisherActivity.this)
                                .build().show();
                        LivePublisherActivity.this.finish();
                    }
                });
                oneBtnDialog.show();
                return;
            }
            resClient.setConnectionListener(this);
            // The listener is attached before start so that onOpenConnectionResult can reach this
            // activity, and the flag is flipped before start so the stop paths apply from then on.
            started = !started;
            resClient.start();
        } catch (RuntimeException e) {
            // An IllegalStateException is ignored without any message. Any other RuntimeException
            // shows the same permission dialog as a failed prepare.
            if (!(e instanceof IllegalStateException)) {
                OneBtnDialog oneBtnDialog = new OneBtnDialog(this);
                oneBtnDialog.setTitle("提示");
                oneBtnDialog.setMessage("对不起,您没有相机权限,请在设置中开放权限！");
                oneBtnDialog.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        oneBtnDialog.dismiss();
                        new AppSettingsDialog.Builder(LivePublisherActivity.this)
                                .build().show();
                        LivePublisherActivity.this.finish();
                    }
                });
                oneBtnDialog.show();
            }
        }
    }

    /**
     * Only asks the presenter to leave the room by liveId; stopping the stream happens in
     * closeClient.
     */
    public void closeLive() {
        presenter.existRoom(liveId);
    }

    /**
     * Stops the stream if it is running, ignoring any error, then always opens ExistLiveActivity
     * with the same liveId and finishes.
     */
    public void closeClient() {
        if (started) {
            try {
                resClient.stop();
                started = !started;
            } catch (Exception e) {

            }


        }
        ExistLiveActivity.startActivity(this, liveId);
        finish();
    }


}
