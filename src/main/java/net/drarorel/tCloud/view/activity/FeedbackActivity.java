/*
 * Collects a required feedback text, an optional contact string and at most one picture, and posts
 * them as a multipart form to a fixed upload address. Tapping the picture frame first checks
 * camera and storage permissions and then opens a Matisse picker, whose result is kept in
 * mPictureUriList and previewed. The title bar's complete action builds the request, runs it on a
 * background thread and shows a progress dialog. A ProgressManager listener, registered in
 * setViews under the same URL, drives that dialog and closes the screen at 100 percent, or shows a
 * Snackbar on error. Both paths share mProgressLoadingDialog and create it lazily.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.FileUtils;
import net.drarorel.tCloud.assistant.util.IOUtils;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.ProgressLoadingDialog;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class FeedbackActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.edt_feedback_content)
    TextInputEditText feedbackContentEdt;
    @BindView(R.id.edt_feedback_contact)
    TextInputEditText feedbackContactEdt;
    @BindView(R.id.ll_picture_icon)
    LinearLayout mPictureIconLayout;
    @BindView(R.id.iv_feedback_picture)
    ImageView mFeedbackPictureIv;
    @BindView(R.id.fl_feedback)
    FrameLayout mFeedbackLayout;

    /**
     * Created lazily by whichever of uploadFeedback or the progress listener needs it first, then
     * reused by both.
     */
    private ProgressLoadingDialog mProgressLoadingDialog;

    /**
     * Passed to Matisse's forResult and matched in onActivityResult to recognise the picker's
     * result.
     */
    private static final int REQUEST_CODE_CHOOSE = 1;
    private static final int RC_CAMERA_AND_READ_AND_WRITE_STORAGE = 1001;
    /**
     * Holds the picker's result; only the first entry is ever uploaded, and maxSelectable(1) keeps
     * it to at most one.
     */
    private List<Uri> mPictureUriList = new ArrayList<>();
    /**
     * Also the key for the ProgressManager listener and for notifyOnErorr, so the request URL and
     * the listener URL must stay identical.
     */
    private static final String UPLOAD_URL = "http://upload.example/TYApp/Feedback.ashx";

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setViews() {
        super.setViews();
        mFeedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        });
        // Fires only for requests sent through a client wrapped by ProgressManager.with, as
        // uploadFeedback does; progress arrives per request to this URL.
        ProgressManager.getInstance().addRequestListener(UPLOAD_URL, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                try {
                    if (null == mProgressLoadingDialog) {
                        mProgressLoadingDialog = new ProgressLoadingDialog(FeedbackActivity.this);
                    }
                    mProgressLoadingDialog.updateProgressValue(progressInfo.getPercent());
                    // Reaching 100 both dismisses the dialog and finishes the activity, so this is
                    // the only success path that ends the screen.
                    if (progressInfo.getPercent() >= 100) {
                        mProgressLoadingDialog.dismiss();
                        Toast.makeText(getApplicationContext(), R.string.feedback_commited_thanks, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mProgressLoadingDialog != null) {
                        mProgressLoadingDialog.dismiss();
                    }
                    finish();
                }


            }

            @Override
            public void onError(long id, Exception e) {
                // The dialog may never have been created if the error comes before any progress
                // callback, hence the null and isShowing checks.
                if (null != mProgressLoadingDialog && mProgressLoadingDialog.isShowing()) {
                    mProgressLoadingDialog.dismiss();
                }
                if (e != null) {
                    // requireNonNull throws if the exception carries no message.
                    Snackbar.make(mFeedbackLayout, Objects.requireNonNull(e.getMessage()), Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.feedback);
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(view -> finish());
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.text_action_complete)) {
            @Override
            public void performAction(View view) {
                uploadFeedback();
            }
        });

    }

    /**
     * Returns early with a toast when the trimmed content is empty, so nothing is sent and no
     * dialog appears.
     */
    private void uploadFeedback() {
        String content = feedbackContentEdt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.feedback_empty_notify, Toast.LENGTH_SHORT).show();
            return;
        }
        String contact = feedbackContactEdt.getText().toString().trim();
        // Reads the token saved under the key "token", falling back to an empty string when none
        // is stored.
        String token = SharedPfUtil.getParam(this, "token", "");
        List<MultipartBody.Part> multipartList = new ArrayList<>();
        String fileName = "";
        RequestBody fileBody = null;
        // Only the first chosen Uri is read; a null Uri leaves fileName empty and the body built
        // from a zero-length array.
        if (!JudgeEmptyUtil.isNullOrEmpty(mPictureUriList)) {
            Uri uri = mPictureUriList.get(0);
            byte[] bytes = new byte[0];
            if (uri != null) {
                fileName = FileUtils.fileImgNameByUri(uri);
                bytes = getImgByte(uri);
            }
            fileBody = RequestBody.create(MediaType.parse("image/*"), bytes);
            multipartList.add(MultipartBody.Part.createFormData("", fileName, fileBody));
        }
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder();
        // The contact text is sent under the field "qq", and "email" is always sent empty.
        requestBodyBuilder.setType(MultipartBody.FORM).
                addFormDataPart("token", token).
                addFormDataPart("qq", contact).
                addFormDataPart("email", "").
                addFormDataPart("suggest", content);
        // The picture is added as the "picture" part only when one was selected; fileBody stays
        // null otherwise.
        if (null != fileBody) {
            requestBodyBuilder.addPart(MultipartBody.Part.createFormData("picture", fileName, fileBody));
        }

        // Wrapping the builder with ProgressManager is what lets the listener from setViews
        // receive this request's progress.
        OkHttpClient okHttpClient = ProgressManager.getInstance().with(new OkHttpClient.Builder()).build();
        final Request request = new Request.Builder().
                url(UPLOAD_URL).
                post(requestBodyBuilder.build()).
                build();
        // execute() blocks, so the call runs off the main thread; the response body is never read,
        // so success is signalled only by progress reaching 100.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    okHttpClient.newCall(request).execute().body();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Routes the IO failure to the listener's onError, which dismisses the dialog
                    // and shows the message.
                    ProgressManager.getInstance().notifyOnErorr(UPLOAD_URL, e);

                }
            }
        }).start();
        // Runs right after the thread starts, so a progress callback may already have created the
        // dialog.
        if (null == mProgressLoadingDialog) {
            mProgressLoadingDialog = new ProgressLoadingDialog(FeedbackActivity.this);
        }
        mProgressLoadingDialog.show();
    }

    /**
     * Reads the whole content behind the Uri through the content resolver; returns null if the
     * stream cannot be opened.
     */
    private byte[] getImgByte(Uri uri) {
        try {
            return IOUtils.getBytes(this.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Called on a frame tap and again by EasyPermissions after the permissions are granted, which
     * then opens the picker.
     */
    @AfterPermissionGranted(RC_CAMERA_AND_READ_AND_WRITE_STORAGE)
    private void requestPermission() {
        String[] permission = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permission)) {
            showPicActivity();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.camera_and_operate_storage_rationale),
                    RC_CAMERA_AND_READ_AND_WRITE_STORAGE, permission);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier selection and preview unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Clearing first means a new pick replaces the earlier one instead of adding to it.
            mPictureUriList.clear();
            mPictureUriList.addAll(Matisse.obtainResult(data));
            if (!JudgeEmptyUtil.isNullOrEmpty(Matisse.obtainResult(data))) {
                // Raised within its parent so the chosen image is drawn over the other children of
                // that layout.
                mFeedbackPictureIv.bringToFront();
                mFeedbackPictureIv.setImageURI(Matisse.obtainResult(data).get(0));
            }
        }
    }

    /**
     * Opens a single-choice JPEG/PNG picker with Glide thumbnails at 0.85 scale; the result
     * returns through onActivityResult with REQUEST_CODE_CHOOSE.
     */
    private void showPicActivity() {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and
        // rerun the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the settings dialog; after an ordinary denial nothing
        // happens and the next tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this)
                    .setRationale(R.string.text_permission_action)
                    .build()
                    .show();
        }
    }
}
