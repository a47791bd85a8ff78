/*
 * Shows one manuscript file or attachment described by a JSON map in the "dic" intent extra, using
 * a WebView, an ImageView or a TbsReaderView. The image and reader views are swapped into the
 * readerview_container FrameLayout. onCreate parses the map, puts the fixed host in front of
 * relative file paths, decides whether the tool and share buttons are visible, then starts loading
 * through ReadFileActivityPresenter.getFileInfo. The public methods loadUrl, linkUrl,
 * openImageFileWithGlide and openDocumentByTbs hide one display and show another, and
 * prograssShow, updateProgress and prograssClose manage a single progress dialog. When the reader
 * cannot preOpen a file, resetQbAndRetry resets QbSdk, downloads its core and retries the open
 * after a successful install.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.util.Map;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.common.XGlide;
import net.drarorel.tCloud.presenter.ReadFileActivityPresenter;
import net.drarorel.tCloud.view.activity.base.ActivityController;
import net.drarorel.tCloud.view.widget.OneBtnDialog;
import net.drarorel.tCloud.view.widget.ProgressLoadingDialog;
import net.drarorel.user.LoginUser;

public class ReadFileActivity extends ActivityController {
    @BindView(R.id.web_content)
    WebView mWebView;
    WebSettings webSetting;
    @BindView(R.id.hd_right_btn_tool)
    TextView hd_right_btn_tool;
    @BindView(R.id.iv_hd_right_btn_share)
    ImageView hd_right_btn_share;
    @BindView(R.id.hd_back_layout)
    LinearLayout hd_back_layout;

    private Context mContext;
    /**
     * roleMark value that hides both the tool and share buttons in onCreate.
     */
    private static final String AUTHOR_ROLE = "3";
    ProgressLoadingDialog mProgressLoadingDialog;
    /**
     * Parsed by Gson into a raw Map; onCreate reads the keys keyWord, file, fileName, fileType,
     * fileID and roleMark from it.
     */
    private Map<String, String> dic;
    String paperId;
    private String keyWord;
    private ReadFileActivityPresenter readFileActivityPresenter;
    @BindView(R.id.readerview_container)
    FrameLayout mReaderViewContainer;
    /**
     * Created on the first openDocumentByTbs call and reused for later documents; onDestroy stops
     * it.
     */
    private TbsReaderView mTbsReaderView;

    /**
     * Cancels the presenter's running subscription and stops its downloads before closing with
     * result code 300, so no work keeps running for a finished screen.
     */
    @OnClick(R.id.hd_back_layout)
    public void goBack() {
        if (readFileActivityPresenter.subscription != null && !readFileActivityPresenter.subscription.isDisposed()) {
            readFileActivityPresenter.subscription.dispose();
        }
        if (readFileActivityPresenter.manager != null) {
            readFileActivityPresenter.manager.stopAllDown();
        }
        forResult();
    }

    /**
     * Passes the keyword from dic and the paperId extra on to LiteratureListActivity.
     */
    @OnClick(R.id.hd_right_btn_tool)
    public void goLiterature() {
        Intent intent = new Intent(mContext, LiteratureListActivity.class);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("paperId", paperId);
        startActivity(intent);
    }

    /**
     * Called after each successful document open, so the share button always shares the most
     * recently opened file's content Uri.
     */
    public void setShareDocumentListener(Uri fileUri) {
        hd_right_btn_share.setOnClickListener(v -> readFileActivityPresenter.sharePaperDocument(fileUri));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_file);
        // Must run before setWebView and the visibility changes below, which use the bound views.
        ButterKnife.bind(this);
        hd_right_btn_tool.setText("工具");
        mContext = this;
        setWebView();
        readFileActivityPresenter = new ReadFileActivityPresenter(this);
        Intent intent = getIntent();
        String typemapStr = intent.getStringExtra("dic");
        dic = new Gson().fromJson(typemapStr, Map.class);
        keyWord = dic.get("keyWord");
        String file = dic.get("file");
        // An empty or absent file value shows a toast and finishes the activity before any loading
        // starts.
        if (TextUtils.isEmpty(file)) {
            Toast.makeText(mContext, "详情不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else {
            // Relative paths get the fixed host prefix; for example "/files/a.pdf" becomes host +
            // "/files/a.pdf", while a value that already starts with the host is left unchanged.
            if (!file.startsWith("http://mobile.example")) {
                file = "http://mobile.example" + file;
            }
        }
        paperId = intent.getStringExtra("paperId");
        String fileName = dic.get("fileName");
        String fileType = dic.get("fileType");
        // The buttons appear only if the type is doc, docx or pdf (or the fileName is the
        // manuscript-original label) and a non-empty fileID is present.
        boolean isFileType = false;
        boolean hasFileId = false;
        if (dic.containsKey("fileType") && fileType != null) {
            if (fileType.equals("docx") || fileType.equals("pdf") || fileType.equals("doc") || "稿件原文".equals(fileName)) {
                isFileType = true;
            }
        }
        if (dic.containsKey("fileID") && !TextUtils.isEmpty(dic.get("fileID"))) {
            hasFileId = true;
        }

        if (isFileType && hasFileId) {
            hd_right_btn_tool.setVisibility(View.VISIBLE);
            hd_right_btn_share.setVisibility(View.VISIBLE);
        }

        // When roleMark is present it overrides the check above: AUTHOR_ROLE hides both buttons,
        // and any other value shows them even without a fileID or a matching type.
        if (dic.containsKey("roleMark")) {
            if (AUTHOR_ROLE.equals(dic.get("roleMark"))) {
                hd_right_btn_tool.setVisibility(View.GONE);
                hd_right_btn_share.setVisibility(View.GONE);
            } else {
                hd_right_btn_tool.setVisibility(View.VISIBLE);
                hd_right_btn_share.setVisibility(View.VISIBLE);
            }
        }
        // Loading is started only after the toolbar state has been settled.
        readFileActivityPresenter.getFileInfo(file, paperId, fileName);
    }

    /**
     * Does nothing if mWebView was not bound.
     */
    private void setWebView() {
        if (mWebView != null) {
            webSetting = mWebView.getSettings();
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {

                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Toast.makeText(mContext, "加载失败!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
                    String url = request.getUrl().toString();
                    // Download links ask for permission to open the system browser, with the
                    // current magazine ID appended as mid (for example ...downID=7 becomes
                    // ...downID=7&mid=<id>), and close this screen once the browser is launched.
                    if (url.contains("download2.aspx?downID")) {
                        OneBtnDialog dialog = new OneBtnDialog(ReadFileActivity.this);
                        dialog.setTitle("温馨提示");
                        dialog.setMessage("此处需要打开系统浏览器");
                        dialog.setYesOnclickListener("允许", () -> {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setData(Uri.parse(url + "&mid=" + LoginUser.getInstance().currentMagazineID));
                            Log.d("hhhhlll", "url == " + url);
                            startActivity(intent);
                            finish();
                        });
                        dialog.show();
                    }
                    // Keeps the default return value, so the WebView still handles the URL itself
                    // while the dialog is shown.
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });

            webSetting.setSupportZoom(true);
            webSetting.setDomStorageEnabled(true);
            // A wide viewport together with overview mode fits the page width to the screen, and
            // zoom lets the user enlarge it.
            webSetting.setUseWideViewPort(true);
            webSetting.setJavaScriptEnabled(true);
            webSetting.setLoadWithOverviewMode(true);
        }
    }

    /**
     * Hides the WebView and replaces whatever the container holds with a full-size ImageView that
     * XGlide loads from path.
     */
    public void openImageFileWithGlide(String path) {
        if (mWebView.getVisibility() == View.VISIBLE) {
            mWebView.setVisibility(View.GONE);
        }
        if (mReaderViewContainer.getChildCount() > 0) {
            mReaderViewContainer.removeAllViews();
        }
        ImageView imageView = new ImageView(this);
        mReaderViewContainer.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new XGlide().with(this).load(path).into(imageView);
    }
    /**
     * suffix is the file extension handed to preOpen; filePath must be a local file, because it is
     * also wrapped by FileProvider for sharing.
     */
    public void openDocumentByTbs(String suffix, String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        // tempPath gives the reader a scratch directory under external storage.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + File.separator + "x5temp");
        if (mTbsReaderView == null) {
            mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
                @Override
                public void onCallBackAction(Integer integer, Object o, Object o1) {

                }
            });
        }
        if (mWebView.getVisibility() == View.VISIBLE) {
            mWebView.setVisibility(View.GONE);
        }
        // Clearing the container also detaches a reused mTbsReaderView before it is added again,
        // because a view can have only one parent.
        if (mReaderViewContainer.getChildCount() > 0) {
            mReaderViewContainer.removeAllViews();
        }
        mReaderViewContainer.addView(mTbsReaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // If preOpen rejects the suffix, the SDK is reset and the open is retried after the core
        // is installed, and the share button is not bound on that path.
        if (mTbsReaderView.preOpen(suffix, false)) {
            mTbsReaderView.openFile(bundle);
            // getUriForFile throws if the file is outside the paths configured for the
            // "net.drarorel.tCloud.provider" authority.
            Uri uriForFile = FileProvider.getUriForFile(this, "net.drarorel.tCloud.provider", new File(filePath));
            setShareDocumentListener(uriForFile);
        } else {
            resetQbAndRetry(suffix, bundle);
        }
    }

    /**
     * Shows a progress dialog, resets QbSdk and starts initX5Environment with a listener that
     * tracks the core download and install; the suffix and bundle are kept for a second preOpen
     * and openFile attempt.
     */
    private void resetQbAndRetry(final String suffix, final Bundle bundle) {
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.reset(this);
        Toast.makeText(this, "即将下载腾讯X5内核，如长时间无响应，服务器繁忙，请多次重试", Toast.LENGTH_SHORT).show();
        final ProgressLoadingDialog dialog = new ProgressLoadingDialog(this);
        dialog.show();
        Application application = getApplication();
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Log.e("AAAA", "初始化完成=：" + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };

        // The listener is set globally on QbSdk, and onDestroy clears it so callbacks stop
        // reaching this activity.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.e("AAAA", "下载完成i=：" + i);
                // Code 100 keeps the dialog open with new text, 110 shows a connection-failure
                // toast, and every code other than 100 closes the dialog.
                if (i == 100) {
                    dialog.setTextPrompt("X5内核下载完成");
                    Log.e("AAAA", "下载完成100");
                } else if (i == 110) {
                    Log.e("AAAA", "下载完成0-110" + i);
                    Toast.makeText(ReadFileActivity.this, "连接失败，请重新进入尝试下载", Toast.LENGTH_LONG).show();
                }
                if (i != 100 && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onInstallFinish(int i) {
                Log.e("AAAA", "安装完成i=：" + i);
                // Install code 200 closes the dialog and retries the open with the saved suffix
                // and bundle; any other code only closes the dialog.
                if (i == 200) {
                    dialog.setTextPrompt("X5内核安装完成");
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (mTbsReaderView.preOpen(suffix, false) && bundle != null) {
                        mTbsReaderView.openFile(bundle);
                        Toast.makeText(ReadFileActivity.this, "如果没有自动打开请重新进入", Toast.LENGTH_LONG).show();
                        Log.e("AAAA", "安装完成后preOpen");
                    } else {
                        Toast.makeText(ReadFileActivity.this, "安装失败，请重试", Toast.LENGTH_LONG).show();
                        Log.e("AAAA", "安装完成后finish");
                    }
                } else if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onDownloadProgress(final int i) {
                // Progress callbacks are posted to the UI thread before they update the dialog.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Log.e("AAAA", "下载进度=：" + i);
                        dialog.updateProgressValue(i);
                    }
                });
            }
        });
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(application, callback);
    }

    /**
     * 下载稿件文件
     *
     * @param fileName
     * @param fileUrl
     */
    public void downloadDocument(String fileName, String fileUrl, String fileId) {
        // The presenter takes its arguments in a different order: url, id, then name.
        readFileActivityPresenter.downloadFile(fileUrl, fileId, fileName);
    }

    /**
     * Hides the reader container so the WebView is the visible content, then loads url and reloads
     * it.
     */
    public void loadUrl(final String url) {
        if (mReaderViewContainer.getVisibility() == View.VISIBLE) {
            mReaderViewContainer.setVisibility(View.GONE);
        }
        if (mWebView != null) {
            mWebView.loadUrl(url);
            mWebView.reload();
        }
    }

    /**
     * Skipped while the activity is finishing; each call creates a new dialog and replaces the
     * field.
     */
    public void prograssShow() {
        if (!isFinishing()) {
            mProgressLoadingDialog = new ProgressLoadingDialog(mContext);
            mProgressLoadingDialog.show();
        }
    }

    /**
     * Any exception, including a null dialog when prograssShow never ran, is printed and ignored.
     */
    public void updateProgress(int progress) {
        try {
            mProgressLoadingDialog.updateProgressValue(progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires prograssShow to have created the dialog first.
     */
    public void prograssClose() {
        mProgressLoadingDialog.dismiss();
    }

    public void forResult() {
        // Custom result code 300, sent with an empty Intent.
        setResult(300, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Like loadUrl, but the load is posted to the UI thread so callers on other threads can use
     * it, and no reload follows.
     */
    public void linkUrl(final String url) {
        if (mReaderViewContainer.getVisibility() == View.VISIBLE) {
            mReaderViewContainer.setVisibility(View.GONE);
        }
        runOnUiThread(() -> {
            mWebView.loadUrl(url);
        });
    }

    /**
     * Posts the toast to the UI thread, so callers on any thread can use it.
     */
    public void showToast(String mes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ReadFileActivity.this, mes, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (readFileActivityPresenter.subscription != null && !readFileActivityPresenter.subscription.isDisposed()) {
            readFileActivityPresenter.subscription.dispose();
        }
        if (readFileActivityPresenter.manager != null) {
            readFileActivityPresenter.manager.stopAllDown();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses an open progress dialog, then stops the reader and clears the global
        // TbsListener before the superclass teardown.
        if (mProgressLoadingDialog != null && mProgressLoadingDialog.isShowing()) {
            mProgressLoadingDialog.dismiss();
        }
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
            QbSdk.setTbsListener(null);
        }
        super.onDestroy();
    }
}
