/*
 * Displays a QR code for a topic and lets the user save it to shared storage. setViews builds the
 * code content from a fixed prefix plus the TOPIC_ID extra and renders it to a jpg in the app's
 * files directory on a background thread. It then decodes that file on the UI thread into mBitmap
 * and the image view. Saving writes mBitmap as a timestamped jpg into a tcloud/image folder and
 * asks the media scanner to index it. When storage permission is missing, the save waits for the
 * permission result and is retried from there.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.DensityUtil;
import net.drarorel.tCloud.assistant.util.QRCodeUtil;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

/**
 * Function:群聊二维码页面
 */
public class GroupQrActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that ties onRequestPermissionsResult back to a save attempt.
     */
    private static final int REQ_WRITE_EXTERNAL = 30;

    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private static final String QR_Content = "http://qr.example/download.html?topicId=";
    /**
     * Computed once, when the class is loaded, from the external storage root.
     */
    private static final String TCLOUD_DIR_IMG = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/tcloud/image";
    @BindView(R.id.tv_save_picture)
    TextView mTvSavePicture;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.iv_group_qr)
    ImageView mIvGroupQr;
    private String filePath;
    /**
     * Stays null until the background render succeeds. Both save paths pass whatever it holds at
     * the moment they run.
     */
    private Bitmap mBitmap = null;

    @Override
    protected void setViews() {
        super.setViews();
        Intent intent = getIntent();
        final String topicId = intent.getStringExtra("TOPIC_ID");
        intent.getStringExtra("TOPIC_ICON");

        // The name is qr_ followed by the current time in milliseconds, so each opening of the
        // screen renders to its own file.
        filePath = getFileRoot(this)
                + File.separator
                + "qr_"
                + System.currentTimeMillis() + ".jpg";

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap logo = null;
                // The code is square, 160 dp converted to pixels for the screen density, with no
                // logo.
                int qrSize = DensityUtil.dip2px(GroupQrActivity.this, 160);
                boolean isSuccess = QRCodeUtil.createQRImage(QR_Content + topicId, qrSize, qrSize, logo, filePath);
                // The file is decoded only after createQRImage reports success. On failure the
                // image view stays empty and mBitmap stays null.
                if (isSuccess) {
                    // Decoding and setting the image are posted back because view updates have to
                    // run on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBitmap = BitmapFactory.decodeFile(filePath);
                            mIvGroupQr.setImageBitmap(mBitmap);
                        }
                    });
                }
            }
        }).start();

        mTvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvSavePicture.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
    }

    private String getFileRoot(Context context) {
        // Uses the app's external files directory when storage is mounted and that directory is
        // available, and the internal files directory otherwise.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }


    private void saveQrImage(Bitmap bitmap) {
        int permissionWrite = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissonRead = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Read and write must both be granted. If either is missing, nothing is saved now, and the
        // permission result decides whether saveQrImage runs again.
        if (permissionWrite != PackageManager.PERMISSION_GRANTED ||
                permissonRead != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQ_WRITE_EXTERNAL);
        } else {
            SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            GregorianCalendar cal = new GregorianCalendar();
            // Names the copy by local time to the second (yyyyMMddHHmmss), so two saves in the
            // same second share a name and the later one overwrites the earlier.
            String timestamp = simpleFormatter.format(cal.getTime()) + ".jpg";
            try {
                File dirImage = null;
                // If the folder cannot be created, opening the stream below throws and the outer
                // catch shows the save-failed toast.
                try {
                    dirImage = new File(TCLOUD_DIR_IMG);
                    if (!dirImage.exists()) {
                        dirImage.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                File fileImage = new File(dirImage, timestamp);
                FileOutputStream fos = new FileOutputStream(fileImage);

                // JPEG at quality 100. Flush and close happen before the success toast, so the
                // file is complete when reported.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                Toast.makeText(getApplicationContext(),
                        String.format(getString(R.string.text_saved_success), fileImage.getPath()),
                        Toast.LENGTH_SHORT).show();
                Uri uri = Uri.fromFile(fileImage);
                // Broadcasting the scan intent with the file's uri lets the media store pick up
                // the new image.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The length check guards the two index reads. Both permissions, in PERMISSIONS_STORAGE
        // order, must be granted before the save is retried with the current mBitmap.
        if (requestCode == REQ_WRITE_EXTERNAL &&
                grantResults.length > 1 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            saveQrImage(mBitmap);
        }
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.text_group_qr);
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupQrActivity.this.finish();
            }
        });
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_group_qr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields, not by id.
        if (v == mTvSavePicture) {
            saveQrImage(mBitmap);
        } else if (v == mTvExit) {
            finish();
        } else if (v == mTvShare) {
            Toast.makeText(getApplicationContext(), "shareLiterature to..", Toast.LENGTH_SHORT).show();

        }
    }
}
