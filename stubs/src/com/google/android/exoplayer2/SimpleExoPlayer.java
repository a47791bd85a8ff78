// Stand-in for ExoPlayer 2's SimpleExoPlayer (library not served): keeps the prepared source and
// the play/stop state; it decodes nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {
    private MediaSource source;
    private boolean playWhenReady;
    private boolean released;

    public void prepare(MediaSource mediaSource) {
        if (released) throw new IllegalStateException("player released");
        // Only stores the source; ExoPlayer's prepare starts loading and buffering it.
        this.source = mediaSource;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public MediaSource getMediaSource() {
        return source;
    }

    public void stop() {
        playWhenReady = false;
    }

    public void release() {
        stop();
        source = null;
        released = true;
    }
}
