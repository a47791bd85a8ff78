/*
 * Plays the Uri carried as the launching intent's data in a VideoView built in code, which fills
 * the whole screen, and gives it a MediaController for pausing and seeking.
 */
package net.drarorel.tCloud.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video just recorded for an opinion (the intent's data Uri), with play/pause controls.
 */
public class VideoPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        Uri video = getIntent().getData();
        videoView.setMediaController(new MediaController(this));
        // Without data nothing is loaded, so the screen shows only an empty player.
        if (video != null) {
            videoView.setVideoURI(video);
            videoView.start();
        }
    }
}
