/*
 * Starts the camera or the gallery with startActivityForResult, then maps the result passed to the
 * activity's onActivityResult into an address string. The photo file is remembered between
 * takePicture and onActivityResult, so the same instance must receive the result. A new instance
 * created after the activity is recreated has no file and returns "" for the camera.
 */
package net.drarorel.tCloud.assistant.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes a picture with the camera or picks one from the gallery for an activity, and turns the
 * result into the picture's address ("file://…" for a photo, the content address for a picked
 * one; "" when nothing was chosen).
 */
public class CameraLauncher {
    /**
     * Request codes for startActivityForResult; they must differ from the activity's other request
     * codes so onActivityResult can tell them apart.
     */
    public static final int REQUEST_TAKE_PICTURE = 0x1101;
    public static final int REQUEST_GET_IMAGE = 0x1102;

    private final Activity mActivity;
    private File mPhotoFile;

    public CameraLauncher(Activity activity) {
        mActivity = activity;
    }

    /** Opens the camera; the photo is written to a file of the app's pictures folder. */
    public void takePicture(int quality, int sourceType) {
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // fallback to internal files.
        File dir = mActivity.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = mActivity.getFilesDir();
        }
        dir.mkdirs();
        mPhotoFile = new File(dir, "note_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", mPhotoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    /** Opens the gallery to pick one picture. */
    public void getImage(int sourceType, int count) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQUEST_GET_IMAGE);
    }

    public String onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return "";
        }
        if (requestCode == REQUEST_TAKE_PICTURE && mPhotoFile != null) {
            return Uri.fromFile(mPhotoFile).toString();
        }
        if (requestCode == REQUEST_GET_IMAGE && data != null && data.getData() != null) {
            return data.getData().toString();
        }
        return "";
    }
}
