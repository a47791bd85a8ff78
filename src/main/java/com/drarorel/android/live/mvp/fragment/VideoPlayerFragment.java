/*
 * Hosts a GiraffePlayer inside the app_video_box layout and plays the url given to newInstance or
 * to updateRoomInfo. initUI reads url and isFull back from the arguments Bundle and, when the url
 * is non-empty, calls updateRoomInfo. updateRoomInfo fills a Config with fixed settings and hands
 * them to a newly built player. The player's fullscreen callback opens LiveVideoFullActivity with
 * the same url, and close destroys the current player. Config carries the player settings and can
 * be written to and read from a Parcel.
 */
package com.drarorel.android.live.mvp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarorel.android.live.R;
import com.drarorel.android.live.mvp.activity.LiveVideoFullActivity;
import com.drarorel.android.live.mvp.base.BaseFragment;
import com.drarorel.android.live.mvp.presenter.VideoPresenter;

import tcking.github.com.giraffeplayer.GiraffePlayer;
import tcking.github.com.giraffeplayer.IjkVideoView;

public class VideoPlayerFragment extends BaseFragment {

    IjkVideoView videoView;
    RelativeLayout app_video_box;
    private ImageView tvStart, tvController;
    private boolean isFull;
    private String url = "";
    VideoPresenter videoPresenter;
    /**
     * updateRoomInfo replaces this player and close destroys it, but neither clears the field, so
     * the next updateRoomInfo after close calls onDestroy on it again.
     */
    GiraffePlayer player;

    /**
     * url and isFull are kept in fields and also stored in the arguments Bundle.
     */
    public static VideoPlayerFragment newInstance(String url, boolean isFull) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isFull", isFull);
        VideoPlayerFragment mainFragment = new VideoPlayerFragment();
        mainFragment.url = url;
        mainFragment.isFull = isFull;
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.giraffe_player;
    }

    @Override
    public void initUI() {
        app_video_box = (RelativeLayout) findView(R.id.app_video_box);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle values take precedence, and the field value is used only when a key is
            // missing or maps to null.
            url = args.getString("url", url);
            isFull = args.getBoolean("isFull", isFull);
        }
        // Playback starts only after app_video_box has been found, because updateRoomInfo passes
        // that view to the player.
        if(!TextUtils.isEmpty(url)){
            updateRoomInfo(url);
        }
    }

    /**
     * An empty url returns before any player is built. Each other call destroys the previous
     * player, builds a new GiraffePlayer and assigns it to player.
     */
    public void updateRoomInfo(final String url) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        // Config serves only as a holder here: scaleType is set to fillParent, while title,
        // fullScreenOnly, defaultRetryTime and showNavIcon keep their field defaults of null,
        // false, 5000 and true.
        Config config = new Config(getActivity());
        config.url = url;
        config.scaleType = "fillParent";
        if (TextUtils.isEmpty(config.url)) return;
        if (player != null) {
            // The previous player is destroyed before a new one is created on the same
            // app_video_box.
            player.onDestroy();
        }
        // The player is given R.layout.giraffe_player, the same layout this fragment inflates as
        // its root.
        player = new GiraffePlayer(getActivity(), app_video_box, url, R.layout.giraffe_player);
        player.setTitle(config.title);
        player.setDefaultRetryTime(config.defaultRetryTime);
        player.setFullScreenOnly(config.fullScreenOnly);
        player.setScaleType(TextUtils.isEmpty(config.scaleType) ? "fitParent" : config.scaleType);
        // This second setTitle overrides the first, turning the null default title into an empty
        // string.
        player.setTitle(TextUtils.isEmpty(config.title) ? "" : config.title);
        player.setShowNavIcon(config.showNavIcon);
        player.play(config.url);
        // The callback is set after play has been called, and it captures the url parameter, which
        // holds the same value as config.url.
        player.setFullActivity(new GiraffePlayer.CallBack() {
            @Override
            public void call() {
                LiveVideoFullActivity.startActivity(context,url);
            }
        });
    }


    @Override
    public void initData() {
    }

    public void close(){
        if(player != null){
            player.onDestroy();
        }
    }

    /**
     * Config is an inner, non-static class, so each instance holds a reference to the fragment;
     * its activity field is not written to the Parcel.
     */
    class Config implements Parcelable {
        private String scaleType;
        private boolean fullScreenOnly;
        private long defaultRetryTime = 5000;
        private String title;
        private String url;
        private boolean showNavIcon = true;
        private Activity activity;

        public Config(Activity activity) {
            this.activity = activity;
        }

        public Config setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * play only records the url; nothing starts playing here.
         */
        public void play(String url) {
            this.url = url;
        }

        public Config setDefaultRetryTime(long defaultRetryTime) {
            this.defaultRetryTime = defaultRetryTime;
            return this;
        }

        public Config setScaleType(String scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Config setFullScreenOnly(boolean fullScreenOnly) {
            this.fullScreenOnly = fullScreenOnly;
            return this;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a fixed order, and the Parcel constructor must read them back
            // in that same order; each boolean travels as one byte, 1 for true and 0 for false.
            dest.writeString(this.scaleType);
            dest.writeByte(this.fullScreenOnly ? (byte) 1 : (byte) 0);
            dest.writeLong(this.defaultRetryTime);
            dest.writeString(this.title);
            dest.writeString(this.url);
            dest.writeByte(this.showNavIcon ? (byte) 1 : (byte) 0);
        }

        private Config(Parcel in) {
            this.scaleType = in.readString();
            // Any nonzero byte reads as true, and activity stays null in a Config rebuilt from a
            // Parcel.
            this.fullScreenOnly = in.readByte() != 0;
            this.defaultRetryTime = in.readLong();
            this.title = in.readString();
            this.url = in.readString();
            this.showNavIcon = in.readByte() != 0;
        }

        public final Creator<Config> CREATOR = new Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel source) {
                return new Config(source);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };


    }
}
