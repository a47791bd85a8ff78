/*
 * Lets the user compose a post of text plus picked pictures, with the logic held by an injected
 * presenter that the activity calls and that calls back through the view interface. Injection runs
 * first, then the presenter loads data from the launching Intent and from any later one. Adding
 * pictures passes a camera and storage permission check, then the Matisse picker, whose Uris go
 * back to the presenter. Leaving with unsaved text or pictures asks for confirmation first.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.List;

import javax.inject.Inject;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.dagger.component.DaggerPublishDynamicActivityComponent;
import net.drarorel.tCloud.dagger.module.PublishDynamicActivityModule;
import net.drarorel.tCloud.presenter.PublishDynamicActivityPresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.DynamicPicAdapter;
import net.drarorel.tCloud.view.viewinterface.IPublishDynamicActivityView;
import net.drarorel.tCloud.view.widget.CommonDialog;
import net.drarorel.tCloud.view.widget.SpaceItemDecoration;
import net.drarorel.tCloud.view.widget.TitleBar;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PublishDynamicActivity extends BaseActivity implements IPublishDynamicActivityView, EasyPermissions.PermissionCallbacks {

    private static final String TAG = "PublishDynamicActivity";

    private LinearLayoutManager mLayoutManager;

    /**
     * 相机及存储卡操作权限
     */
    private static final int RC_CAMERA_AND_READ_AND_WRITE_STORAGE = 1001;
    /**
     * Request code checked in onActivityResult to recognise the picker's result, kept distinct
     * from the permission code 1001.
     */
    private static final int REQUEST_CODE_CHOOSE = 1;

    @BindView(R.id.edit_create_topic_info)
    EditText mEditCreateTopicInfo;

    /**
     * mContext and mPresenter are filled by the component built in initializeInjector, which is
     * why they are package-visible rather than private.
     */
    @Inject
    Context mContext;
    @Inject
    PublishDynamicActivityPresenter mPresenter;
    @BindView(R.id.rv_create_dynamic)
    RecyclerView mRvCreateDynamic;
    /**
     * Held in a field so that the dialog's own cancel listener can dismiss it.
     */
    private CommonDialog commonDialog=null;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_create_dynamic;
    }

    public static Intent getCallIntent(Context context) {
        return new Intent(context, PublishDynamicActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come first: mPresenter is used two lines later and setViews reads
        // mContext, so either would otherwise be null.
        initializeInjector();
        super.onCreate(savedInstanceState);
        mPresenter.loadData2show(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new Intent delivered to an existing instance is loaded the same way as the first one.
        mPresenter.loadData2show(intent);
    }

    @Override
    protected void setViews() {
        // Picked pictures appear in a three-column grid, with a spacing of 8 passed to
        // SpaceItemDecoration.
        mLayoutManager = new GridLayoutManager(mContext, 3);
        mRvCreateDynamic.setLayoutManager(mLayoutManager);
        mRvCreateDynamic.setHasFixedSize(true);
        mRvCreateDynamic.addItemDecoration(new SpaceItemDecoration(8));
    }

    protected void initializeInjector() {
        // Builds the component from the application component, the base activity module and a
        // module given this activity, then injects the @Inject fields.
        DaggerPublishDynamicActivityComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .publishDynamicActivityModule(new PublishDynamicActivityModule(this)).build().inject(this);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity(true);
            }
        });
        titleBar.setTitle("发布动态");
        titleBar.addAction(new TitleBar.TextAction("发布") {
            @Override
            public void performAction(View view) {
                publishDynamicMoment();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled. A cancelled picker or any other request code
        // leaves the picture list unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            mPresenter.loadPic(uris);
        }
    }

    private void publishDynamicMoment() {
        // Whitespace is trimmed here, so a message made only of spaces reaches the presenter as an
        // empty string.
        mPresenter.publishDynamic(mEditCreateTopicInfo.getText().toString().trim());
    }

    /**
     * EasyPermissions calls this method again once all three permissions are granted through the
     * request below. A grant therefore resumes the picture flow without another tap.
     */
    @AfterPermissionGranted(RC_CAMERA_AND_READ_AND_WRITE_STORAGE)
    private void requestPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // All three permissions are required. If any one is missing, the whole set is requested
        // along with the rationale string.
        if (EasyPermissions.hasPermissions(this, perms)) { // 判断是否具有权限
            mPresenter.showPicActivity();
        } else {
            // 没有权限去请求权限
            EasyPermissions.requestPermissions(this, getString(R.string.camera_and_operate_storage_rationale), RC_CAMERA_AND_READ_AND_WRITE_STORAGE, perms);
        }
    }

    @Override
    public void showPicActivity(int maxCount) {
        // Opens the picker for JPEG and PNG only, with numbered selection capped at maxCount. The
        // chosen Uris arrive in onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .maxSelectable(maxCount)//最多选择图片数量
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void showToastByStr(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastByResId(int msgId) {
        showToastByStr(getString(msgId));
    }

    @Override
    public void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showLoading(boolean show) {
        // true shows a progress dialog with a publishing message; false closes it through
        // LoadingUtil.
        if (show) {
            LoadingUtil.showProgressDialog(this, "正在发布...");
        } else {
            LoadingUtil.closeProgressDialog();
        }
    }

    @Override
    public void showPicList(DynamicPicAdapter dynamicPicAdapter) {
        if (mRvCreateDynamic != null) {
            mRvCreateDynamic.setAdapter(dynamicPicAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity(true);
    }

    @Override
    public void finishActivity(boolean isCheckOut) {
        // With isCheckOut true the discard check runs; false finishes straight away without
        // asking.
        if (isCheckOut) {
            // Nothing typed and no pictures means nothing to lose, so no dialog is shown. For
            // example, text of "  " with no pictures finishes immediately.
            if (isEmpty()) {
                finish();
            } else {
                commonDialog = CommonDialog.createBuilder(this)
                        .setTitle(R.string.attention_discard_edit)
                        .setPositiveButton(R.string.action_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int buttonId) {
                                commonDialog.dismiss();
                            }
                        }).create();
                commonDialog.show();
            }
        } else {
            finish();
        }
    }

    /**
     * 判断EditText的话题和滚动图片是否为空
     */
    private boolean isEmpty() {
        // Both must be empty; text alone or a single picture is enough to trigger the
        // confirmation.
        return TextUtils.isEmpty(mEditCreateTopicInfo.getText().toString().trim()) && mPresenter.picIsEmpty();
    }

    @Override
    public void checkoutPermission() {
        requestPermission();
    }//权限

    @Override
    public void setResult() {
        // Marks the result as RESULT_OK for whatever activity started this screen for a result.
        setResult(RESULT_OK);
    }//设置状态结果

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when some permission was permanently denied, since a
        // normal request can no longer succeed.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale(R.string.text_permission_action).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets EasyPermissions call onPermissionsGranted,
        // onPermissionsDenied and the annotated requestPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
