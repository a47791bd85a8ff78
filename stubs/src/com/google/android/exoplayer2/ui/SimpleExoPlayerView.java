// Stand-in for ExoPlayer 2's SimpleExoPlayerView (library not served): a plain frame that holds
// the player and shows a play-state line.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {
    private final TextView stateView;
    private SimpleExoPlayer player;
    private boolean controllerAutoShow = true;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        // The text is set only here, so it reflects the source at the time setPlayer ran;
        // ExoPlayer's view renders the video and controls instead.
        stateView.setText(player == null || player.getMediaSource() == null ? "" : "视频");
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public boolean getControllerAutoShow() {
        return controllerAutoShow;
    }
}
