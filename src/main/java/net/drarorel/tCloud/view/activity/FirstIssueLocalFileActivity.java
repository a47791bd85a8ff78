/*
 * Lets the user pick a local file and returns it to the caller. After binding views, the screen
 * asks for storage read and write permission, and only once both are held does the injected
 * presenter load data from the launching intent. The select-path button has the presenter open the
 * system file picker under request code 3000, and the chosen Uri comes back through
 * onActivityResult to the presenter. The presenter drives the screen through the view interface
 * methods: it shows the list or the empty state, toggles the confirm button and loading dialog,
 * and finally returns a bundle with RESULT_OK.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.dagger.component.DaggerFirstIssueLocalFileActivityComponent;
import net.drarorel.tCloud.dagger.module.FirstIssueLocalFileActivityModule;
import net.drarorel.tCloud.presenter.FirstIssueLocalActivityPresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.FirstIssueFileAdapter;
import net.drarorel.tCloud.view.viewinterface.IFirstIssueLocalFileActivityView;
import net.drarorel.tCloud.view.widget.TitleBar;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 优先出版添加本地文件
 */
public class FirstIssueLocalFileActivity extends BaseActivity implements IFirstIssueLocalFileActivityView, EasyPermissions.PermissionCallbacks {
    /**
     * Receives every user action on this screen: initData once permissions are held,
     * openSystemFile, handleFileByUri and uploadFile.
     */
    @Inject
    FirstIssueLocalActivityPresenter mPresenter;
    @Inject
    Context mContext;
    @BindView(R.id.rv_ac_first_issue_local_file)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_confirm_upload_ac_first_issue_local_file)
    TextView mTvActionConfirmUpload;
    @BindView(R.id.tv_empty_ac_first_issue_local_file)
    TextView tvEmptyAcFirstIssueLocalFile;
    @BindView(R.id.iv_empty_ac_first_issue_local_file)
    ImageView ivEmptyAcFirstIssueLocalFile;
    private LinearLayoutManager mLinearLayoutManager;
    private static final String TAG = "FirstIssueLocalFileActivity";
    /**
     * Request code handed to the presenter for the system file picker; onActivityResult forwards a
     * result only when it carries this code.
     */
    private static final int REQUEST_CODE_COMMON_OPEN_FILE = 3000;

    private static final int RC_READ_AND_WRITE_STORAGE = 1001;
    /**
     * Holds the bar given to initTitleBar so that setTitleBar can retitle it later; it stays null
     * until initTitleBar has run.
     */
    private TitleBar mTitleBar;

    /**
     * Builds the explicit Intent that opens this screen; extras the caller adds reach the
     * presenter through initData(getIntent()) and come back through setResultByIntent.
     */
    public static Intent getCallIntent(Context context) {
        return new Intent(context, FirstIssueLocalFileActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that mPresenter and mContext are set before the
        // base class setup begins and before requestPermission may call into the presenter.
        initializeInjector();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // If both permissions are already held, this calls mPresenter.initData at once; otherwise
        // loading waits for the system permission dialog.
        requestPermission();
        initView();
    }

    private void initView() {
        // Vertical, non-reversed list; setHasFixedSize tells RecyclerView that item changes do not
        // change the view's own size.
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        mTitleBar = titleBar;
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_first_issue_local_file;
    }

    protected void initializeInjector() {
        DaggerFirstIssueLocalFileActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .firstIssueLocalFileActivityModule(new FirstIssueLocalFileActivityModule(this))
                .build().inject(this);
    }

    @Override
    public void showToastByID(int toastID) {
        // Resolves the string resource and reuses the message path, so both toast methods show a
        // short toast on mContext.
        showToastByMsg(getString(toastID));
    }

    @Override
    public void showToastByMsg(String toastMsg) {
        Toast.makeText(mContext, toastMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setTitleBar(String name) {
        mTitleBar.setTitle(name);
    }

    @Override
    public void setListView(FirstIssueFileAdapter firstIssueFileAdapter) {
        // Attaches the adapter only the first time; later calls are ignored even if they pass a
        // different adapter, so the first adapter stays in place.
        if (mRecyclerView != null && mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(firstIssueFileAdapter);
        }
    }

    @Override
    public void showListFileIsEmpty(boolean isEmpty) {
        // When the list is empty, the image and text placeholders are shown and the list is
        // removed from the layout (GONE); otherwise the reverse.
        if (isEmpty) {
            ivEmptyAcFirstIssueLocalFile.setVisibility(View.VISIBLE);
            tvEmptyAcFirstIssueLocalFile.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            ivEmptyAcFirstIssueLocalFile.setVisibility(View.GONE);
            tvEmptyAcFirstIssueLocalFile.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void gotoActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setResultByIntent(Bundle bundle) {
        // Sends back the launching intent itself with the bundle merged in, so the caller's own
        // extras return too, with same-named keys taken from the bundle; then the screen closes.
        setResult(RESULT_OK, getIntent().putExtras(bundle));
        finishActivity();
    }

    /**
     * 改变确定按钮的enable状态
     */
    @Override
    public void changeEnableConfirmBtn(boolean isEnable) {
        mTvActionConfirmUpload.setEnabled(isEnable);
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow)
            LoadingUtil.showProgressDialog(this, "正在加载...");
        else
            LoadingUtil.closeProgressDialog();
    }

    @Override
    public void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    @OnClick({R.id.tv_confirm_upload_ac_first_issue_local_file, R.id.tv_select_path_ac_first_issue_local_file})
    public void onViewClicked(View view) {
        // Both buttons share this handler: confirm starts the upload, and select-path opens the
        // picker, whose result arrives in onActivityResult.
        switch (view.getId()) {
            case R.id.tv_confirm_upload_ac_first_issue_local_file:
                mPresenter.uploadFile();
                break;
            case R.id.tv_select_path_ac_first_issue_local_file:
                mPresenter.openSystemFile(REQUEST_CODE_COMMON_OPEN_FILE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored; a successful pick passes the
        // selected document's Uri to the presenter.
        if (requestCode == REQUEST_CODE_COMMON_OPEN_FILE && resultCode == RESULT_OK) {
            mPresenter.handleFileByUri(data.getData());
        }
    }

    @AfterPermissionGranted(RC_READ_AND_WRITE_STORAGE)
    private void requestPermission() {
        // Both read and write are required; if either is missing, EasyPermissions shows the
        // rationale and requests the pair under RC_READ_AND_WRITE_STORAGE.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            mPresenter.initData(getIntent());
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.operate_storage_rationale), RC_READ_AND_WRITE_STORAGE, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // requestPermission, tagged with this request code, runs initData once all are granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app settings dialog; an ordinary denial just leaves
        // initData uncalled.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale(R.string.text_permission_action).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and runs the @AfterPermissionGranted method again once every
        // requested permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
