/*
 * Plays a stream full screen with IjkVideoView. The URL comes from the static playUrl that
 * startActivity sets. initUI finds the views and routes both the back and fullscreen buttons to
 * onClick, where either one closes the screen. initData checks the URL, then starts playback on a
 * posted runnable after attaching error and completion listeners. Playback is stopped in
 * onDestroy.
 */
package com.drarorel.android.live.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.drarorel.android.live.R;
import com.drarorel.android.live.mvp.base.BaseActivity;

import tcking.github.com.giraffeplayer.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LiveVideoFullActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Public and static, so it holds the last URL passed to startActivity even after this screen
     * closes.
     */
    public static String playUrl;
    ImageView app_video_fullscreen;
    ImageView ivBack;
    IjkVideoView videoView;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view exists, so the window setup comes
        // before super.onCreate. On API 21 and up it also draws behind transparent system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 不锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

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

    public static void startActivity(Context context, String playUrl) {
        LiveVideoFullActivity.playUrl = playUrl;
        Intent intent = new Intent(context, LiveVideoFullActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_live_video_full;
    }

    @Override
    public void initUI() {
        context = this;
        videoView = findViewById(R.id.vtv);
        app_video_fullscreen = findViewById(R.id.app_video_fullscreen);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        app_video_fullscreen.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A null or empty URL only shows a toast. Nothing plays, and the screen stays open.
        if (TextUtils.isEmpty(playUrl)) {
            Toast.makeText(context.getApplicationContext(), "进入房间失败", Toast.LENGTH_SHORT).show();
            return;
        }
        videoView.toggleAspectRatio();

        // Posting defers setVideoPath and start until after initData returns, so the error
        // listener below is already attached when playback begins.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                videoView.setVideoPath(playUrl);
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                // A player error shows the same toast as an empty URL, and the screen is left
                // open.
                Toast.makeText(context.getApplicationContext(), "进入房间失败", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Both the fullscreen toggle and the back arrow just finish, which returns to the previous
        // screen.
        if (v.getId() == R.id.app_video_fullscreen) {
            finish();
        } else if (v.getId() == R.id.ivBack) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy so the player is not left running after the
        // screen closes.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
