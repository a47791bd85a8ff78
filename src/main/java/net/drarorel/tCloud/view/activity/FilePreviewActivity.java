/*
 * Previews a remote document. onCreate reads a URL and a paper id from the launching intent, and
 * getFileInfo requests that URL only to read a file name from the Content-Disposition response
 * header. That name gives a cache path of the form <cache entry for paperId>/temp/<cleaned name>.
 * If a file already exists there it opens at once in a TbsReaderView; otherwise downloadFile
 * fetches it through HttpDownManager behind a progress dialog and opens it when the download
 * completes. The WebView and the reader container share the screen, and each display path hides
 * the other, while back navigation cancels the presenter's subscription and downloads.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.ACache;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.load.downlaod.DownInfo;
import net.drarorel.tCloud.load.downlaod.HttpDownManager;
import net.drarorel.tCloud.load.listener.HttpProgressOnNextListener;
import net.drarorel.tCloud.presenter.FilePreviewActivityPresenter;
import net.drarorel.tCloud.view.activity.base.ActivityController;
import net.drarorel.tCloud.view.widget.ProgressLoadingDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FilePreviewActivity extends ActivityController {

    /**
     * Set in onCreate to the most recently created instance, so other code can reach the activity
     * without a reference.
     */
    public static FilePreviewActivity instance;

    @BindView(R.id.web_content)
    WebView mWebView;
    @BindView(R.id.readerview_container)
    FrameLayout mReadViewContainer;
    @BindView(R.id.hd_right_btn)
    TextView mDownloadButton;
    @BindView(R.id.hd_back_layout)
    LinearLayout hd_back_layout;

    /**
     * Immutable path builder: each next call returns a new instance whose path is the child
     * resolved against the parent, e.g. new FileManager("/c/p1").next("temp").next("a.pdf").getP()
     * gives "/c/p1/temp/a.pdf".
     */
    private static class FileManager {
        String parent;

        public FileManager(String parent) {
            this.parent = parent;
        }

        public String getP() {
            return parent;
        }

        public FileManager next(String child) {
            File file = new File(parent, child);
            return new FileManager(file.getAbsolutePath());
        }

    }

    /**
     * Only assigned when the WebView was bound, so it stays null otherwise.
     */
    WebSettings webSetting;
    String paperId;
    /**
     * Created anew by each prograssShow call; updateProgress and prograssClose use it and so must
     * only run after prograssShow.
     */
    ProgressLoadingDialog mProgressLoadingDialog;
    private String filePath;
    /**
     * Created lazily by the first openDocumentByTbs call and reused for later documents.
     */
    private TbsReaderView mTbsReaderView;
    private Context mContext;
    private FilePreviewActivityPresenter mFilePreviewActivityPresenter;

    /**
     * Cancels the presenter's pending request and downloads before finishing, so they do not keep
     * running after the screen closes.
     */
    @OnClick(R.id.hd_back_layout)
    public void goBack() {

        if (mFilePreviewActivityPresenter.subscription != null && !mFilePreviewActivityPresenter.subscription.isDisposed()) {
            mFilePreviewActivityPresenter.subscription.dispose();
        }
        if (mFilePreviewActivityPresenter.manager != null) {
            mFilePreviewActivityPresenter.manager.stopAllDown();
        }
        forResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_file_preview);
        ButterKnife.bind(this);

        mContext = this;
        instance = this;
        mFilePreviewActivityPresenter = new FilePreviewActivityPresenter(this);
        Intent intent = getIntent();
        // The button is visible at once, but it gets no click listener until getFileInfo has
        // worked out the file name, so early taps do nothing.
        mDownloadButton.setText("下载");
        mDownloadButton.setVisibility(View.VISIBLE);

        filePath = intent.getStringExtra("filePath");
        paperId = intent.getStringExtra("paperId");

        if (mWebView != null) {
            webSetting = mWebView.getSettings();
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView webView, WebResourceRequest
                        webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    Toast.makeText(mContext, "加载失败!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                }
            });
            // A text zoom of 200 doubles the text size, and wide viewport with overview mode makes
            // pages fit the screen width.
            webSetting.setTextZoom(200);
            webSetting.setSupportZoom(true);
            webSetting.setUseWideViewPort(true);
            webSetting.setLoadWithOverviewMode(true);
        }

        // The intent must carry a filePath extra, since a null one fails here. Spaces are stripped
        // only for this header request; linkUrl and downloadFile use the value exactly as it was
        // passed in.
        getFileInfo(filePath.replaceAll(" ", ""), paperId);
    }

    /**
     * Opens a content picker on the parent folder of path, and returns without doing anything if
     * that folder does not exist.
     */
    private void openAssignFolder(String path) {
        File file = new File(path);
        File parent = new File(file.getParent());
        if (!parent.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N){
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "net.drarorel.tCloud.provider", parent);
            intent.setDataAndType(contentUri, "file/*");    //打开方式
        }else{
            Uri uri = Uri.fromFile(parent);    //Uri就是文件路径
            intent.setDataAndType(uri, "file/*");    //打开方式
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivity(intent);
    }

    /**
     * fileType is a suffix without the dot, such as "pdf". If preOpen rejects the type, openFile
     * is skipped and nothing is shown to the user.
     */
    public void openDocumentByTbs(String fileType, String filePath) {

        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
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
        // Adds the reader view only once, so repeated opens reuse the same child instead of
        // stacking copies.
        if (mReadViewContainer.getChildCount() == 0) {
            mReadViewContainer.addView(mTbsReaderView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        boolean result = mTbsReaderView.preOpen(fileType, false);
        if (result) {
            mTbsReaderView.openFile(bundle);
        }

    }

    public void stopTbsReaderView() {
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }

    /**
     * OkHttp calls back on a background thread, so every UI step in the callbacks is posted with
     * runOnUiThread. A failed request only closes the loading dialog.
     */
    public void getFileInfo(String urlDownloadPath, String paperId) {
        LoadingUtil.showProgressDialog(this, "");
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder().url(urlDownloadPath);
        Request request = requestBuilder.build();
        Call mCall = okHttpClient.newCall(request);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FilePreviewActivity.this.runOnUiThread(() -> LoadingUtil.closeProgressDialog());
            }

            @Override
            public void onResponse(Call call, Response response) {
                FilePreviewActivity.this.runOnUiThread(() -> {
                    LoadingUtil.closeProgressDialog();
                    String disposition = response.headers().get("Content-Disposition");
                    // With no Content-Disposition header nothing is opened and no message is
                    // shown.
                    if (disposition == null) {
                        return;
                    }
                    String targetStr = disposition.trim();
                    if (targetStr.contains("filename")) {
                        // Example: "attachment;filename=report%20v1.pdf" splits into "attachment"
                        // and "filename=report%20v1.pdf". Removing the key leaves
                        // "report%20v1.pdf", which decodes to "report v1.pdf", giving suffix "pdf"
                        // and cached name "reportv1.pdf".
                        String[] fileArr = targetStr.split(";");
                        for (String strTemp : fileArr) {
                            if (strTemp.contains("filename")) {
                                String fileName = strTemp.replace("filename=", "");
                                String result = null;
                                try {
                                    result = URLDecoder.decode(fileName, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                } catch (IllegalArgumentException e) {
                                    result = fileName;
                                }
                                // A name with no dot has lastIndexOf -1, so the whole name becomes
                                // the suffix.
                                String suffix = result.substring(result.lastIndexOf(".") + 1);
                                try {
                                    ACache aCache = ACache.get(FilePreviewActivity.this);
                                    FileManager fmanager = new FileManager(aCache.newFile(paperId).getAbsolutePath());
                                    // Replaces "/" and ":" and removes spaces so the name forms a
                                    // single file name under the temp folder.
                                    String tempFileName = result.replaceAll("/", "_").replaceAll(":", "-").replaceAll(" ", "");
                                    String fileStr = fmanager.next("temp").next(tempFileName).getP();
                                    // Tapping download shows the cached path in a snackbar, with
                                    // an action that opens the containing folder.
                                    mDownloadButton.setOnClickListener((v) -> Snackbar.make(mDownloadButton, "文档已下载至:" + fileStr, Snackbar.LENGTH_LONG).setAction("查看", (view) -> {
                                        openAssignFolder(fileStr);
                                    }).show());
                                    // A cached copy from an earlier visit skips the download and
                                    // opens straight away.
                                    boolean exist = ACache.exist(fileStr);
                                    if (exist) {
                                        openDocumentByTbs(suffix, fileStr);
                                        LoadingUtil.closeProgressDialog();
                                    } else {
                                        // Re-reads the unmodified intent extras, so the download
                                        // URL keeps any spaces that were stripped for the header
                                        // request.
                                        Intent intent = getIntent();
                                        String paperId = intent.getStringExtra("paperId");
                                        String filePath = intent.getStringExtra("filePath");
                                        downloadFile(filePath, paperId, "temp", tempFileName);
                                    }
                                    Log.i("targetStr", fileName);
                                } catch (Exception e) {
                                    Toast.makeText(FilePreviewActivity.this, "暂不支持此格式", Toast.LENGTH_SHORT).show();
                                }
                                // Only the first segment containing "filename" is used.
                                break;
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Routes the download through the presenter rather than through this class's downloadFile,
     * using the same temp folder.
     */
    public void downloadDocument(String tempFileName, String suffix) {
        Intent intent = getIntent();
        String paperId = intent.getStringExtra("paperId");
        String filePath = intent.getStringExtra("filePath");
        mFilePreviewActivityPresenter.downloadFile(filePath, paperId, "temp", tempFileName);

    }

    /**
     * Builds the save path exactly as getFileInfo does, so a finished file is found there by the
     * exist check on the next visit.
     */
    public void downloadFile(String urlDownloadPath, String paperId, String fileType, String tempFileName) {
        DownInfo info = new DownInfo(urlDownloadPath);
        ACache aCache = ACache.get(this);
        FileManager fmanager = new FileManager(aCache.newFile(paperId)
                .getAbsolutePath());
        String fileStr = fmanager.next(fileType).next(tempFileName).getP();
        info.setSavePath(fileStr);
        HttpDownManager manager = HttpDownManager.getInstance();

        info.setListener(new HttpProgressOnNextListener<DownInfo>() {

            @Override
            public void onStart() {
                prograssShow();
            }

            @Override
            public void onComplete() {
                // The manager is a shared instance, so this stops every active download, not only
                // this one, before the document is opened.
                manager.stopAllDown();
                prograssClose();
                String suffix = tempFileName.substring(tempFileName.lastIndexOf(".") + 1);
                openDocumentByTbs(suffix, fileStr);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Removes the partial file so a later exist check does not treat it as a complete
                // download.
                ACache.delete(fileStr);
                prograssClose();
                if (mTbsReaderView != null) {
                    mTbsReaderView.onStop();
                }
            }

            @Override
            public void onPuase() {
                super.onPuase();
            }

            @Override
            public void onStop() {
                super.onStop();
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
                // Skipped when the total length is unknown or zero, which avoids division by zero.
                // For example, 512 of 2048 bytes gives 25.
                if (countLength > 0) {
                    int progress = (int) (readLength * 100 / countLength);
                    FilePreviewActivity.this.updateProgress(progress);
                }
            }

            @Override
            public void onNext(DownInfo result) {
            }
        });
        //启动下载
        manager.startDown(info);
    }

    public void loadUrl(String filePath) {

        // Hides the reader so the WebView content is not covered.
        if (mReadViewContainer.getVisibility() == View.VISIBLE) {
            mReadViewContainer.setVisibility(View.GONE);
        }
        if (mWebView != null) {
            mWebView.loadUrl(filePath);
            mWebView.reload();
        }
    }

    public void prograssShow() {
        mProgressLoadingDialog = new ProgressLoadingDialog(mContext);
        mProgressLoadingDialog.show();
    }

    public void updateProgress(int progress) {
        mProgressLoadingDialog.updateProgressValue(progress);
    }

    public void prograssClose() {
        mProgressLoadingDialog.dismiss();
    }

    /**
     * Returns result code 300 with an empty intent, then closes the screen.
     */
    public void forResult() {
        Intent intent = new Intent();
        setResult(300, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts to the UI thread so it can be called from background threads. It loads the filePath
     * field, which still contains any spaces.
     */
    public void linkUrl() {
        ((FilePreviewActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mReadViewContainer.getVisibility() == View.VISIBLE) {
                    mReadViewContainer.setVisibility(View.GONE);
                }
                mWebView.loadUrl(filePath);
            }
        });
    }

    public void showToast(String showString) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(FilePreviewActivity.this, showString, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showPrograss() {
        LoadingUtil.showProgressDialog(this, "正在加载...");
    }

    public void hideProgress() {
        LoadingUtil.closeProgressDialog();
    }

    /**
     * super finishes the activity first; the loading dialog is hidden only when a subscription was
     * still active.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mFilePreviewActivityPresenter.subscription != null && !mFilePreviewActivityPresenter.subscription.isDisposed()) {
            mFilePreviewActivityPresenter.subscription.dispose();
            hideProgress();
        }
        if (mFilePreviewActivityPresenter.manager != null) {
            mFilePreviewActivityPresenter.manager.stopAllDown();
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the reader, if one was created, so it does not keep the open document after the
        // activity is destroyed.
        super.onDestroy();
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }
}
