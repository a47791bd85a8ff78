/*
 * Plays a stream in an IjkVideoView: updateRoomInfo stores the url and starts playback, a tap on
 * the fullscreen icon opens LiveVideoFullActivity with the stored url, and close stops playback.
 * initUI has to run before updateRoomInfo, because updateRoomInfo uses videoView without a null
 * check.
 */
package com.drarorel.android.live.mvp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.drarorel.android.live.R;
import com.drarorel.android.live.mvp.activity.LiveVideoFullActivity;
import com.drarorel.android.live.mvp.base.BaseFragment;
import com.drarorel.android.live.mvp.presenter.VideoPresenter;

import tcking.github.com.giraffeplayer.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoFragment extends BaseFragment implements  View.OnClickListener{

    IjkVideoView videoView;

    VideoPresenter videoPresenter;
    ImageView app_video_fullscreen;

    private String url = "";
    private boolean isFull;

    public static VideoFragment newInstance(boolean isFull) {
        Bundle bundle = new Bundle();
        VideoFragment mainFragment = new VideoFragment();
        // isFull is kept only in the field and not in the Bundle, so a fragment the system
        // recreates starts with false.
        mainFragment.isFull = isFull;
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initUI() {
        videoView = (IjkVideoView) findView(R.id.vtv);
        app_video_fullscreen = (ImageView) findView(R.id.app_video_fullscreen);
        app_video_fullscreen.setOnClickListener(this);
    }

    public void updateRoomInfo(String url) {
        // The url is stored even when it is empty, so a later fullscreen tap passes that empty
        // value on.
        this.url = url;
        if(TextUtils.isEmpty(url)){
            Toast.makeText(context,"进入房间失败",Toast.LENGTH_SHORT).show();
            return;
        }
        videoView.toggleAspectRatio();
        // setVideoPath and start are posted to the view's message queue, so they run after this
        // call returns and after the listeners below are set.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                videoView.setVideoPath(url);
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                Toast.makeText(context,"进入房间失败",Toast.LENGTH_SHORT).show();
                // Returning false leaves the error marked as not handled by this listener; the
                // toast is the only feedback given here.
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
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.app_video_fullscreen){
            LiveVideoFullActivity.startActivity(context,url);
        }
    }

    public void close(){
        // The null check lets close run before initUI has found the view.
        if(videoView != null){
            videoView.stopPlayback();
        }
    }
}
