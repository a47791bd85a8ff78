/*
 * Shows a file preview that the presenter fills in one of two ways. A URL is loaded into the web
 * view, or a local file is opened in a TbsReaderView placed in the reader container, and each path
 * hides the other's view. onCreate injects dependencies and then asks for read and write storage
 * permissions. Only when both are held does requestPermission hand the launching intent to the
 * presenter's initData. From then on the presenter drives the screen through the view-interface
 * methods: loading spinner, download button, file-size snackbar, progress dialog and toasts, while
 * the button and the snackbar action both call downloadFile.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.dagger.component.DaggerFirstIssuePreviewFileActivityComponent;
import net.drarorel.tCloud.dagger.module.FirstIssuePreviewFileActivityModule;
import net.drarorel.tCloud.presenter.FirstIssuePreviewActivityPresenter;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.viewinterface.IFirstIssuePreviewFileActivityView;
import net.drarorel.tCloud.view.widget.ProgressLoadingDialog;
import net.drarorel.tCloud.view.widget.ProgressWebView;
import net.drarorel.tCloud.view.widget.TitleBar;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the presenter's view contract and the EasyPermissions callbacks. The system's
 * permission result reaches EasyPermissions only because onRequestPermissionsResult forwards it.
 */
public class FirstIssuePreviewFileActivity extends BaseActivity implements IFirstIssuePreviewFileActivityView, EasyPermissions.PermissionCallbacks
{

    @BindView(R.id.web_view_first_file_preview)
    ProgressWebView mWebViewFirstFilePreview;
    @BindView(R.id.tv_action_download_ac_preview)
    TextView mTvActionDownloadAcPreview;
    @BindView(R.id.readerview_container)
    FrameLayout mReaderViewContainer;

    /**
     * Set by the injector and used for toasts and colour lookups, so no toast may be shown before
     * initializeInjector has run.
     */
    @Inject
    Context mContext;
    @Inject
    FirstIssuePreviewActivityPresenter mPresenter;

    private WebSettings webSetting;
    /**
     * Created on the first openDocumentByTbs call and reused for later files. onDestroy stops it
     * only if it was ever created.
     */
    private TbsReaderView mTbsReaderView;
    private ProgressLoadingDialog mProgressLoadingDialog;
    private static final int RC_READ_AND_WRITE_STORAGE = 1001;


    @Override
    protected int setLayoutResouceId()
    {
        return R.layout.activity_first_issue_file_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Fills mContext and mPresenter. This must come before requestPermission, which calls
        // mPresenter.initData.
        initializeInjector();
        super.onCreate(savedInstanceState);
        // Data loads only once both storage permissions are held. Otherwise requestPermission
        // loads it again after the user grants them.
        requestPermission();
        initView();
    }

    @Override
    protected void initTitleBar(TitleBar titleBar)
    {
        titleBar.setTitle(getString(R.string.text_file_preview));
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finishActivity();
            }
        });
    }

    /**
     * The presenter's title is ignored, because the title is fixed once in initTitleBar from a
     * string resource.
     */
    @Override
    public void setTitleBar(String title)
    {

    }

    /**
     * Configures the web view: a client that toasts on load errors, text at 200 percent, user zoom
     * on, and wide viewport with overview mode so pages open zoomed out to the screen width.
     */
    private void initView()
    {
        webSetting = mWebViewFirstFilePreview.getSettings();
        mWebViewFirstFilePreview.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                super.onReceivedError(view, request, error);
                // With the WebResourceRequest overload this fires for any failed resource on the
                // page, such as an image, not only the main document, and each failure shows the
                // toast.
                Toast.makeText(mContext, "加载失败!", Toast.LENGTH_SHORT).show();
            }
        });
        webSetting.setTextZoom(200);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
    }

    protected void initializeInjector()
    {
        DaggerFirstIssuePreviewFileActivityComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .firstIssuePreviewFileActivityModule(new FirstIssuePreviewFileActivityModule(this))
                .build().inject(this);
    }

    /**
     * Local-file path: hide the web view, create the reader once, attach it to the container once,
     * then ask preOpen whether the extension is supported. The bundle is opened only if it is;
     * otherwise nothing is shown and no message appears.
     */
    @Override
    public void openDocumentByTbs(final File selectFile)
    {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", selectFile.getAbsolutePath());
        // The reader's temporary folder sits on external storage, which is why onCreate asks for
        // storage permissions before any data loads.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "x5temp");
        if (mWebViewFirstFilePreview.getVisibility() == View.VISIBLE)
            mWebViewFirstFilePreview.setVisibility(View.GONE);
        if (mTbsReaderView == null)
        {
            mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback()
            {
                @Override
                public void onCallBackAction(Integer integer, Object o, Object o1)
                {
                }
            });
        }
        // Checking the child count keeps the same reader from being added a second time when
        // another file is opened later.
        if (mReaderViewContainer.getChildCount() == 0)
        {
            mReaderViewContainer.addView(mTbsReaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // 加载文件
        String filePath = selectFile.getAbsolutePath();
        // Takes the text after the last dot: "/sdcard/a/report.v2.docx" gives "docx". With no dot,
        // lastIndexOf is -1, so the start index is 0 and the whole path becomes the extension.
        String fileExt = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
        boolean preOpen = mTbsReaderView.preOpen(fileExt, false);
        if (preOpen)
        {
            mTbsReaderView.openFile(bundle);//通过编辑好的bundle加载文档
        }
    }

    @Override
    public void showToastByID(int resourceId)
    {
        showToastByMsg(getString(resourceId));
    }

    @Override
    public void showToastByMsg(String msg)
    {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The presenter is cleared after the base class's teardown, and the reader is stopped
        // after that.
        mPresenter.clear();
        if (mProgressLoadingDialog != null)
            mProgressLoadingDialog = null;
        if (mTbsReaderView != null)
            mTbsReaderView.onStop();
    }

    @Override
    public void finishActivity()
    {
        finish();
    }

    /**
     * URL path: hides the reader container and loads the URL into the web view.
     */
    @Override
    public void showFileInfoByInternet(String url)
    {
        if (mReaderViewContainer.getVisibility() == View.VISIBLE)
            mReaderViewContainer.setVisibility(View.GONE);
        mWebViewFirstFilePreview.loadUrl(url);
    }

    /**
     * The dialog is built on its first show and reused afterwards. Hiding only dismisses it, so
     * the instance is kept for the next download.
     */
    @Override
    public void showDownloadingView(boolean isShow)
    {
        if (isShow)
        {
            if (mProgressLoadingDialog == null)
                mProgressLoadingDialog = new ProgressLoadingDialog(this);
            mProgressLoadingDialog.show();
        }
        else
        {
            if (mProgressLoadingDialog != null)
                mProgressLoadingDialog.dismiss();
        }
    }

    /**
     * Progress reported before the dialog has ever been shown is dropped, because no dialog exists
     * yet.
     */
    @Override
    public void setDownloadingProgress(int progressValue)
    {
        if (mProgressLoadingDialog != null)
            mProgressLoadingDialog.updateProgressValue(progressValue);
    }

    @Override
    public void showDownloadButton(boolean isShow)
    {
        if (isShow)
            mTvActionDownloadAcPreview.setVisibility(View.VISIBLE);
        else
            mTvActionDownloadAcPreview.setVisibility(View.GONE);
    }

    @Override
    public void showSnackbar(String fileSize)
    {
        // The snackbar is anchored on the web view and shows the size text for a long duration.
        // Its action starts the same download as the button.
        Snackbar.make(mWebViewFirstFilePreview, fileSize, Snackbar.LENGTH_LONG)
                .setAction(R.string.text_download, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        mPresenter.downloadFile();
                    }
                })
                .setActionTextColor(ContextCompat.getColor(mContext, R.color.bg_blue_color))
                .show();
    }

    @Override
    public void showLoading(boolean isShow)
    {
        if (isShow)
            LoadingUtil.showProgressDialog(this, "正在加载...");
        else
            LoadingUtil.closeProgressDialog();
    }

    @Override
    public void gotoActivity(Intent intent)
    {
        startActivity(intent);
    }


    @OnClick(R.id.tv_action_download_ac_preview)
    public void onViewClicked()
    {
        mPresenter.downloadFile();
    }

    /**
     * With both permissions held, the presenter loads from the launching intent; otherwise a
     * request is made with a rationale. Because of the annotation, EasyPermissions calls this
     * method again once everything is granted, and the first branch then runs.
     */
    @AfterPermissionGranted(RC_READ_AND_WRITE_STORAGE)
    private void requestPermission()
    {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms))
        {
            mPresenter.initData(getIntent());
        }
        else
        {
            EasyPermissions.requestPermissions(this, getString(R.string.operate_storage_rationale),
                    RC_READ_AND_WRITE_STORAGE, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms)
    {
        // requestPermission, tagged with this request code, runs initData once all are granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms)
    {
        // The app-settings dialog appears only when a permission was denied permanently. After an
        // ordinary denial the screen stays without data.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
            new AppSettingsDialog.Builder(this).setRationale(R.string.text_permission_action).build().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied, and the re-run of the annotated requestPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
