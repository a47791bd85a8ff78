/*
 * Screen for composing a topic with a title, a description, an optional single cover image and a
 * pin toggle, published from the title bar's text action. onCreate fills mPresenter and mContext
 * through Dagger before the base onCreate runs, then binds the views. Any of the three image
 * controls asks for camera and storage permissions and then opens the Matisse picker, whose chosen
 * URI goes to the presenter. The ICreateTopicActivityView methods such as showCoverPic,
 * showLoading and showLoadPicActionView are the callbacks that update this screen. Leaving with
 * back asks the user to confirm discarding whenever any text or a picture is present.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.List;

import javax.inject.Inject;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.ImageUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.dagger.component.DaggerCreateTopicActivityComponent;
import net.drarorel.tCloud.dagger.module.CreateTopicActivityModule;
import net.drarorel.tCloud.presenter.CreateTopicActivityPresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.viewinterface.ICreateTopicActivityView;
import net.drarorel.tCloud.view.widget.CommonDialog;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.ScreenUtil;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CreateTopicActivity extends BaseActivity implements ICreateTopicActivityView, EasyPermissions.PermissionCallbacks {
    /**
     * The picker lets the user choose at most this many images, since a topic has one cover.
     */
    private final int MAX_COUNT =1;
    @BindView(R.id.iv_topic_cover)
    SimpleDraweeView mIvTopicCover;
    @BindView(R.id.iv_topic_action)
    SimpleDraweeView mIvTopicAction;
    @BindView(R.id.tv_create_topic_action)
    TextView mTvCreateTopicAction;
    @BindView(R.id.edit_create_topic_title)
    EditText mEditCreateTopicTitle;
    @BindView(R.id.edit_create_topic_info)
    EditText mEditCreateTopicInfo;
    @BindView(R.id.tv_create_topic_action_edit)
    TextView mTvCreateTopicActionEdit;
    @Inject
    CreateTopicActivityPresenter mPresenter;
    @Inject
    Context mContext;
    @BindView(R.id.tv_create_topic_action_top)
    TextView mTvCreateTopicActionTop;
    @BindView(R.id.base_titlebar)
    TitleBar mBaseTitlebar;
    private CommonDialog commonDialog =null;
    /**
     * Request code that onActivityResult uses to recognise the picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE = 1;

    /**
     * A plain explicit intent with no extras; any context can start the screen with it.
     */
    public static Intent getCallIntent(Context ct) {
        Intent i = new Intent(ct, CreateTopicActivity.class);
        return i;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setViews() {

    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_create_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mPresenter and mContext are filled before super.onCreate, so any overridden hook the
        // base class calls during it already sees them.
        initializeInjector();
        super.onCreate(savedInstanceState);
        // Views are looked up in the window's content, so binding has to come after the layout has
        // been set.
        ButterKnife.bind(this);
    }

    protected void initializeInjector() {
        DaggerCreateTopicActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .createTopicActivityModule(new CreateTopicActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true means the discard check runs, exactly as for the hardware back
                // button.
                finishActivity(true);
            }
        });
        titleBar.setTitle("创建话题");
        titleBar.addAction(new TitleBar.TextAction("发布") {
            @Override
            public void performAction(View view) {
                // Both texts are trimmed first, so input that is only whitespace arrives at the
                // presenter as an empty string.
                mPresenter.publishTopic(mEditCreateTopicTitle.getText().toString().trim(),
                        mEditCreateTopicInfo.getText().toString().trim());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (any result other than RESULT_OK) is ignored, and this activity leaves
        // the current cover as it is.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // obtainResult returns the list of chosen content URIs, which holds at most MAX_COUNT
            // entries here.
            mPresenter.loadPic(Matisse.obtainResult(data));
        }
    }

    @OnClick({R.id.iv_topic_action, R.id.tv_create_topic_action_top, R.id.tv_create_topic_action, R.id.tv_create_topic_action_edit})
    public void onViewClicked(View view) {
        // The three image controls share one permission-then-picker path, while the pin label only
        // toggles state.
        switch (view.getId()) {
            case R.id.iv_topic_action:
            case R.id.tv_create_topic_action:
            case R.id.tv_create_topic_action_edit:
                requestPermission();
                break;
            case R.id.tv_create_topic_action_top:
                changeTopState();
                break;
        }
    }

    private void changeTopState() {
        // The label's selected flag is the only record of the pin state kept in this activity;
        // each tap flips it and passes IS_TOP (1) or IS_NOT_TOP (0) to the presenter.
        if (mTvCreateTopicActionTop.isSelected()) {
            mTvCreateTopicActionTop.setSelected(false);
            mPresenter.changeTopState(IS_NOT_TOP);
        } else {
            mTvCreateTopicActionTop.setSelected(true);
            mPresenter.changeTopState(IS_TOP);
        }
    }

    @Override
    public void showPicActivity() {
        // Only JPEG and PNG can be chosen, one at a time, with thumbnails loaded by Glide at 0.85
        // scale; the result comes back through onActivityResult with REQUEST_CODE_CHOOSE.
        Matisse.from(CreateTopicActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .maxSelectable(MAX_COUNT)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void showToastByStr(String str) {
        // Uses the application context, so the toast does not depend on this activity staying
        // alive.
        Toast.makeText(mContext.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastByResId(int resId) {
        showToastByStr(getString(resId));
    }

    @Override
    public void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            // The progress dialog is tied to this activity and stays up until showLoading(false)
            // closes it.
            LoadingUtil.showProgressDialog(CreateTopicActivity.this, "正在发布...");
        } else {
            LoadingUtil.closeProgressDialog();
        }
    }

    @Override
    public void showCoverPic(Uri uri) {
        // Both sizes are in dp: a 360dp-wide screen gives 328, and a height dimension of 300px at
        // density 2.0 gives 150.
        int width = ScreenUtil.getScreenWidth2Dp(mContext) - 32;
        float v = getResources().getDimension(R.dimen.topic_create_activity_pic_height) / getResources().getDisplayMetrics().density;
        int height = (int) v;
        ImageUtil.frescoShowImageByUri(this, uri, mIvTopicCover, width, height);
    }

    @Override
    public void showLoadPicActionView(boolean isShow) {
        // Shows either the add-picture controls or the edit label; both states still lead to the
        // same permission request when tapped.
        if (isShow) {
            mTvCreateTopicAction.setVisibility(View.VISIBLE);
            mIvTopicAction.setVisibility(View.VISIBLE);
            mTvCreateTopicActionEdit.setVisibility(View.GONE);
        } else {
            mTvCreateTopicAction.setVisibility(View.GONE);
            mIvTopicAction.setVisibility(View.GONE);
            mTvCreateTopicActionEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity(true);
    }

    @Override
    public void finishActivity(boolean isCheck) {
        // With false the screen closes at once; with true it closes only when isEmpty holds, and
        // otherwise asks first.
        if (!isCheck) {
            finish();
        } else if (isEmpty()) {
            finish();
        } else {
            commonDialog = CommonDialog.createBuilder(this)
                    .setTitle(R.string.attention_discard_edit)
                    .setPositiveButton(R.string.action_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Cancel only dismisses the dialog, so the activity stays open with
                            // the edits intact.
                            commonDialog.dismiss();
                        }
                    })
                    .create();
            commonDialog.show();
        }
    }

    /**
     * True only when the title, the description and the picture are all empty; any one of them
     * being filled triggers the discard prompt.
     */
    private boolean isEmpty() {
        return TextUtils.isEmpty(mEditCreateTopicTitle.getText().toString().trim()) &&
                TextUtils.isEmpty(mEditCreateTopicInfo.getText().toString().trim()) &&
                mPresenter.picIsEmpty();
    }

    /**
     * Values passed to the presenter's changeTopState by changeTopState above.
     */
    private static final int IS_TOP = 0x01;
    private static final int IS_NOT_TOP = 0x00;

    /*
    * -----------------------------------------------权限校验------------------------------------------------
    * */
    private static final int RC_CAMERA_AND_READ_AND_WRITE_STORAGE = 0x3e9;

    /**
     * The annotation makes EasyPermissions call this method again once every permission for this
     * request code is granted, which then opens the picker without a second tap.
     */
    @AfterPermissionGranted(RC_CAMERA_AND_READ_AND_WRITE_STORAGE)
    private void requestPermission() {
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(CreateTopicActivity.this, perms)) {
            showPicActivity();
        } else {
            EasyPermissions.requestPermissions(CreateTopicActivity.this, getString(R.string.camera_and_operate_storage_rationale),
                    RC_CAMERA_AND_READ_AND_WRITE_STORAGE, perms);
        }
    }

    @Override
    public void checkoutPermission() {
        requestPermission();
    }

    /**
     * Left empty because the annotated requestPermission already runs again after a full grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when some permission was denied with "don't ask again";
        // a plain denial does nothing, and the user can tap again.
        if (EasyPermissions.somePermissionPermanentlyDenied(CreateTopicActivity.this, perms)) {
            new AppSettingsDialog.Builder(CreateTopicActivity.this)
                    .setRationale(R.string.text_permission_action)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions lets it call the granted or denied callbacks and
        // rerun the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
