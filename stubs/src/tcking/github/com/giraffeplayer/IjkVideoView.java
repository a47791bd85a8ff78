// Stand-in for GiraffePlayer's IjkVideoView (native player, not served): a frame that keeps the
// path and the playing state; an empty path reports an error, as the player would.
package tcking.github.com.giraffeplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends FrameLayout implements IMediaPlayer {
    private String path;
    private boolean playing;
    private int aspectRatio;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        this.path = path;
    }

    public String getVideoPath() {
        return path;
    }

    /**
     * Nothing is decoded or drawn: start only sets the flag and the completion listener is never
     * called, whereas IjkVideoView plays the media and reports its end.
     */
    public void start() {
        if (path == null || path.isEmpty()) {
            if (onErrorListener != null) onErrorListener.onError(this, 1, 0);
            return;
        }
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stopPlayback() {
        playing = false;
    }

    public int toggleAspectRatio() {
        aspectRatio = (aspectRatio + 1) % 6;
        return aspectRatio;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }
}
