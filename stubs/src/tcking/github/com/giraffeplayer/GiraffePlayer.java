// Stand-in for GiraffePlayer (the modified v1 player, native, not served): inflates its layout into
// the given box, plays the url in an IjkVideoView and opens full screen through the callback.
package tcking.github.com.giraffeplayer;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

public class GiraffePlayer {
    public interface CallBack {
        void call();
    }

    private final Activity activity;
    private final IjkVideoView videoView;
    private View fullscreen;
    private CharSequence title;
    private String scaleType;
    private boolean showNavIcon;
    private boolean fullScreenOnly;
    private long defaultRetryTime;
    private CallBack fullActivity;

    public GiraffePlayer(Activity activity, RelativeLayout box, String url, int layoutRes) {
        this.activity = activity;
        videoView = new IjkVideoView(activity);
        box.addView(videoView, 0, new RelativeLayout.LayoutParams(-1, -1));
        int fsId = activity.getResources().getIdentifier("app_video_fullscreen", "id", activity.getPackageName());
        fullscreen = fsId == 0 ? null : box.getRootView().findViewById(fsId);
        if (fullscreen != null) {
            fullscreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fullActivity != null) fullActivity.call();
                }
            });
        }
        videoView.setVideoPath(url);
    }

    public void play(String url) {
        videoView.setVideoPath(url);
        videoView.start();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public String getUrl() {
        return videoView.getVideoPath();
    }

    /**
     * Title, scale type, nav icon, full-screen-only and retry time are only stored here;
     * GiraffePlayer applies them to its title bar, video scaling, back icon and reconnecting.
     */
    public GiraffePlayer setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public GiraffePlayer setScaleType(String scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public GiraffePlayer setShowNavIcon(boolean show) {
        this.showNavIcon = show;
        return this;
    }

    public GiraffePlayer setFullScreenOnly(boolean fullScreenOnly) {
        this.fullScreenOnly = fullScreenOnly;
        return this;
    }

    public GiraffePlayer setDefaultRetryTime(long time) {
        this.defaultRetryTime = time;
        return this;
    }

    public void setFullActivity(CallBack callBack) {
        this.fullActivity = callBack;
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }
}
