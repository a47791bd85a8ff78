/*
 * Offers take, choose and cancel actions. Taking starts the system camera for request code 1. On a
 * RESULT_OK reply, the returned bitmap is saved as a JPEG under /sdcard/myImage, named by the
 * current time. Cancel finishes the activity.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import butterknife.OnClick;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;

public class PhotoOptionActivity extends BaseActivity {
    @Override
    protected int setLayoutResouceId() {
        return R.layout.layout_photo_options;
    }

    @OnClick(R.id.tv_photo_take)
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without EXTRA_OUTPUT, the camera returns only a small bitmap in the result's "data"
        // extra, which onActivityResult reads.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_photo_choose)
    public void choosePhoto() {
    }

    @OnClick(R.id.tv_photo_cancel)
    public void cancel() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // Stops early unless external storage is mounted read-write.
            String sdStatus = Environment.getExternalStorageState();
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                Log.i("TestFile",
                        "SD card is not avaiable/writeable right now.");
                return;
            }
            // The name follows the yyyyMMdd_hhmmss pattern, where hh is a 12-hour clock with no
            // AM/PM marker.
            String name = new DateFormat().format("yyyyMMdd_hhmmss",
                    Calendar.getInstance(Locale.CHINA)) + ".jpg";
            Toast.makeText(this, name, Toast.LENGTH_LONG).show();
            Bundle bundle = data.getExtras();
            Bitmap bitmap = (Bitmap) bundle.get("data");// get the bitmap from intent data.
            FileOutputStream fout = null;
            File file = new File("/sdcard/myImage/");
            // mkdirs returns false when the folder already exists; the result is not checked.
            file.mkdirs();// mkdir for not exist
            String filename = "/sdcard/myImage/" + name;
            try {
                fout = new FileOutputStream(filename);
                // Quality 100 is the maximum JPEG setting; the finally block flushes and closes
                // the stream whether or not compress succeeded.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // fout stays null when opening the file threw, so there is nothing to close.
                if (fout != null) {
                    try {
                        fout.flush();
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
