/*
 * Launches the system video capture and passes that result code and data back unchanged to its own
 * caller.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Records a video for an opinion with the camera app and returns it: the result's data is the
 * recorded video's Uri. Without a camera app it returns RESULT_CANCELED.
 */
public class MediaRecorderActivity extends AppCompatActivity {
    private static final int REQUEST_RECORD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the capture request is already pending, so launching it again would open a
        // second camera screen.
        if (savedInstanceState != null) {
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // resolveActivity is null when no installed app handles video capture.
        if (capture.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(capture, REQUEST_RECORD);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD) {
            // Result code and intent are copied through unchanged, so a cancelled recording
            // returns RESULT_CANCELED with whatever data came back.
            setResult(resultCode, data);
            finish();
        }
    }
}
