/*
 * Shows a row of a text button and a horizontal progress bar that plays one audio url with
 * MediaPlayer. A tap starts preparing asynchronously; once prepared, the bar's maximum becomes the
 * duration and a Runnable updates the progress every 200 ms while playing. Every way out goes
 * through stop, which cancels the updates, releases the player and resets the bar: a second tap,
 * completion, a setDataSource failure, a new url or detaching.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;

/**
 * A voice message of a discussion: a play/stop button and the playing progress of its audio url.
 */
public class AudioProgressBar extends LinearLayout {
    private final TextView mButton;
    private final ProgressBar mProgress;
    private String mAudioUrl;
    private MediaPlayer mPlayer;

    public AudioProgressBar(Context context) {
        this(context, null);
    }

    public AudioProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mButton = new TextView(context);
        mButton.setText("▶");
        mButton.setPadding(16, 8, 16, 8);
        addView(mButton);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(mProgress, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mButton.setOnClickListener(v -> toggle());
    }

    public void setAudioUrl(String audioUrl) {
        // Any playback of the old url is stopped first, so a reused view never keeps playing the
        // previous audio.
        stop();
        mAudioUrl = audioUrl;
    }

    private void toggle() {
        // A non-null player means playback is starting or running, so the tap acts as stop.
        if (mPlayer != null) {
            stop();
            return;
        }
        if (mAudioUrl == null) {
            return;
        }
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mAudioUrl);
            mPlayer.setOnPreparedListener(mp -> {
                mProgress.setMax(mp.getDuration());
                mp.start();
                post(mTick);
            });
            mPlayer.setOnCompletionListener(mp -> stop());
            mPlayer.prepareAsync();
            // The stop sign is shown before preparing finishes, so a tap during preparation also
            // stops and releases the player.
            mButton.setText("■");
        } catch (IOException e) {
            stop();
        }
    }

    /**
     * Field initialisers run before the constructor body, so mTick is ready even though it is
     * declared below; at 200 ms a 10 s clip gives about 50 updates.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mProgress.setProgress(mPlayer.getCurrentPosition());
                postDelayed(this, 200);
            }
        }
    };

    private void stop() {
        removeCallbacks(mTick);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mProgress.setProgress(0);
        mButton.setText("▶");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
