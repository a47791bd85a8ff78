/*
 * Scans a QR code from the camera preview, with the camera on the main thread and decoding on a
 * separate HandlerThread. Each preview frame is queued to decodeHandler, where the shared reader
 * tries it. The first text found comes back to the UI thread in handleDecode, which sets decoded,
 * stops the camera and passes the text to the presenter. The presenter answers through
 * Success2Sure, which forwards the text with the launch extras. onResume starts the decode thread,
 * onPause stops the camera and the thread, and the surface callbacks open and close the camera.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import net.drarorel.network.api.response.entities.ScanEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.feature.ui.scanLogin.NewScanResultActivity;
import net.drarorel.tCloud.presenter.MagazineCaptureActivityPresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

/**
 * 扫一扫
 * <p>
 * Scans a QR code with the camera (decoded with zxing), sends it to the server through
 * MagazineCaptureActivityPresenter.appScan and, when the server answers, opens
 * NewScanResultActivity to confirm the login or the upload. Opened with the bundle extra "data":
 * jsonStr (what the scan is for, e.g. {"type":8}) and paperId.
 */
public class MagazineCaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private MagazineCaptureActivityPresenter presenter;
    private String jsonStr;
    private String paperId;
    private Camera camera;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Used only on the decode thread, one frame at a time, so no two decodes share its state.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * volatile because it is set on the UI thread and read in onPreviewFrame and in every later
     * check.
     */
    private volatile boolean decoded;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_magazine_capture;
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new MagazineCaptureActivityPresenter(this);
        Bundle data = getIntent().getBundleExtra("data");
        if (data != null) {
            jsonStr = data.getString("jsonStr");
            paperId = data.getString("paperId");
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the formats to QR_CODE makes the reader skip every other barcode type.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> finish());
        titleBar.setTitle("扫一扫");
    }

    @Override
    protected void setViews() {
        super.setViews();
        SurfaceView preview = findViewById(R.id.preview_view);
        // The camera is opened in surfaceCreated rather than here, because the preview needs a
        // ready surface.
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread is made on each resume, because onPause quits the previous one.
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    @Override
    protected void onPause() {
        // The camera is released first, so no more frames are posted to a thread that is about to
        // quit.
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quitSafely();
            decodeThread = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open returns null when there is no back-facing camera.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            // Rotates only the on-screen preview for portrait; the frame bytes handed to
            // onPreviewFrame keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure while starting the preview releases the camera that was opened.
            closeCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames after a successful scan, or before the decode thread exists, are dropped.
        if (decoded || decodeHandler == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(() -> {
            try {
                // Reads the luminance plane of the whole frame (crop from 0,0 at full width and
                // height), unmirrored. A 1280x720 preview gives 921600 luminance bytes.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                // Several queued frames can each find the code; the flag in handleDecode lets only
                // the first through.
                runOnUiThread(() -> handleDecode(result.getText()));
            } catch (Exception e) {
                // no code in this frame
            } finally {
                // Resetting clears the reader's state, so each frame is decoded afresh.
                reader.reset();
            }
        });
    }

    /**
     * A code was read: the camera stops and the code goes to the server.
     */
    public void handleDecode(String result) {
        // Checked again on the UI thread, because frames queued before the flag was set can still
        // deliver results.
        if (decoded || TextUtils.isEmpty(result)) {
            return;
        }
        decoded = true;
        closeCamera();
        presenter.appScan(result);
    }

    /**
     * The server answered the scan: the result screen confirms the login or the upload.
     */
    public void Success2Sure(String result, ScanEntity scanEntity) {
        // Passes on the scanned text together with jsonStr and paperId from the launch bundle,
        // then finishes so back skips the scanner.
        Intent intent = new Intent(this, NewScanResultActivity.class);
        intent.putExtra("scanEntity", scanEntity);
        intent.putExtra("jsonStr", jsonStr);
        intent.putExtra("result", result);
        intent.putExtra("paperId", paperId);
        startActivity(intent);
        finish();
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame reaches onPreviewFrame for a
            // released camera. The null check lets every close path call this more than once.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
