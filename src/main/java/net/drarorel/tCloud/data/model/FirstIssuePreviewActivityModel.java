/*
 * Backs the first-issue preview screen with several independent network paths, all of which report
 * to the presenter. downFirstIssueFile asks the current magazine's server for a file URL. getHtml
 * builds a preview address from a file name and download URL and fetches the resulting HTML.
 * getFile requests a URL and hands its headers and content type back. downLoadFile saves a file
 * under the app's cache folder and reports progress. The Rx requests keep their Disposables and
 * the other two keep their managers, so release can cancel them all when the screen goes away.
 */
package net.drarorel.tCloud.data.model;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.manager.OkHttpManager;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.FileUtils;
import net.drarorel.tCloud.load.downlaod.DownInfo;
import net.drarorel.tCloud.load.downlaod.HttpDownManager;
import net.drarorel.tCloud.load.listener.HttpProgressOnNextListener;
import net.drarorel.tCloud.presenter.FirstIssuePreviewActivityPresenter;
import net.drarorel.utils.SharedPfUtil;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

public class FirstIssuePreviewActivityModel {
    private FirstIssuePreviewActivityPresenter mPresenter;
    private Disposable mDownloadFileSubscription;
    private Disposable mGetWordHtmlSubscription;
    private String fileUrl;
    private String filePath;
    private String wordHtml;
    /**
     * Computed once when the class loads, from the app root path plus "/cache". Download paths are
     * built on it and checked against its parent folder.
     */
    private static String PATH_DATA = FileUtils.createRootPath(TCloudApplication.getContext()) + "/cache";
    private HttpDownManager mDownManager;
    private MyCallback mMyCallback;
    /**
     * MyCallback posts its results through this main-looper handler, so the presenter is always
     * called on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public FirstIssuePreviewActivityModel(FirstIssuePreviewActivityPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 下载首发文件
     */
    public void downFirstIssueFile(String fileID) {
        final Magazine entity = LoginUserHelp.getInstance().getCurrentMagazine();
        String mTicket = SharedPfUtil.getParam(TCloudApplication.getContext(), "token", "");
        // Sends the saved ticket and the current role with the request. The returned URL is stored
        // in fileUrl before the presenter receives it.
        mDownloadFileSubscription = HttpManager.getInstance()
                .cEditApiService
                .downLoadNetStartFile(entity.getMagazineUrl(), mTicket, fileID, entity.currentRoleID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        firstIssueFileEntityGenericResponse -> {
                            fileUrl = firstIssueFileEntityGenericResponse.Body.fileUrl;
                            mPresenter.handleFileUrl(fileUrl);
                        },
                        throwable -> {
                            mPresenter.showError(false, throwable.getMessage());
                        }
                );
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }


    public void getFile(final String url) {
        // Each call replaces the previous callback, which holds the presenter and handler only
        // weakly.
        mMyCallback = new MyCallback(mPresenter, mMainHandler);
        OkHttpManager.getInstance().request(url).addCallbackListener(mMyCallback).start();
    }

    /**
     * Builds the online preview address from the file name and download URL, then fetches its HTML.
     */
    public void getHtml(String downloadUrl, String fileName, String paperNum, String fileCategory, String schemaType, String schemaToken) {
        String fileType = null;
        String filePreName = null;
        StringBuffer sb = null;

        if (fileName != null && fileName.length() > 0) {
            // The extension is the text after the last dot, and only when that dot is not the
            // final character. "report.docx" gives "docx", while "notes." and "readme" leave
            // fileType null.
            int sufLoc = fileName.lastIndexOf('.');
            if (sufLoc > -1 && sufLoc < (fileName.length() - 1)) {
                fileType = fileName.substring(sufLoc + 1).trim();
            }
        }
        if (fileName != null && fileName.length() > 0) {
            int sufLoc = fileName.lastIndexOf('.');
            // The base name is everything before the last dot, so "report.docx" gives "report" and
            // "notes." gives "notes". With no dot, filePreName stays null.
            if (sufLoc > -1 && sufLoc < fileName.length()) {
                filePreName = fileName.substring(0, sufLoc).trim();
            }
        }

        sb = new StringBuffer("http://preview.example");
        sb.append("/platform-upload").append("/html?");
        // Each value is percent-encoded with Uri.encode, so names and the nested download URL each
        // stay a single query parameter.
        sb.append("fileType=" + Uri.encode(fileType)).append("&paperNum=" + Uri.encode(paperNum));
        sb.append("&fileName=" + Uri.encode(filePreName)).append("&downloadUrl=" + Uri.encode(downloadUrl));
        sb.append("&category=" + Uri.encode(fileCategory));

        String url = sb.toString();

        mGetWordHtmlSubscription = HttpManager.getInstance()
                .tCloutApiService
                .getHtml(url)
                .map(responseBody -> responseBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        html -> {
                            // The presenter receives the response body's toString result as the
                            // HTML.
                            wordHtml = html.toString();
                            mPresenter.handleHtmlUrl(wordHtml);
                        },
                        throwable -> {
                            mPresenter.showError(false, throwable.getMessage());
                        }
                );
    }

    public void downLoadFile(String url, String token, String fileName) {
        DownInfo downInfo = new DownInfo(url);

        // The save path is PATH_DATA with token and fileName appended directly. A name whose
        // canonical path falls outside the data folder is refused before anything starts. For
        // example, a name with enough "../" steps to climb above the folder is rejected with
        // "Invalid file name".
        String savePath = PATH_DATA + token + fileName;
        if (!isInsideDataFolder(new File(savePath))) {
            mPresenter.downloadingFileFailed("Invalid file name");
            return;
        }
        filePath = savePath;
        downInfo.setSavePath(filePath);
        mDownManager = HttpDownManager.getInstance();
        downInfo.setListener(new HttpProgressOnNextListener<DownInfo>() {
            @Override
            public void onNext(DownInfo downInfo) {
                // Keeps filePath in step with the save path the download reports.
                filePath = downInfo.getSavePath();
            }

            @Override
            public void onStart() {
                mPresenter.downloadingFileOnStart();
            }

            @Override
            public void onComplete() {
                mPresenter.downloadingFileSuccess();
                // Both success and error stop every download the shared manager is running, not
                // just this one.
                mDownManager.stopAllDown();
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
                // Progress is a whole percentage of bytes read over the total length; 512 of 2048
                // bytes gives 25.
                int progress = (int) (readLength * 100 / countLength);
                mPresenter.setDownloadingViewProgress(progress);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mPresenter.downloadingFileFailed(e.getMessage());
                mDownManager.stopAllDown();
            }
        });
        mDownManager.startDown(downInfo);
    }

    private static boolean isInsideDataFolder(File file) {
        try {
            // The allowed root is the parent of the canonical cache folder. A trailing separator
            // is added so that a sibling folder whose name merely starts with the same text fails
            // the prefix test.
            File base = new File(PATH_DATA).getCanonicalFile().getParentFile();
            if (base == null) {
                return false;
            }
            String basePath = base.getPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            // Any failure to resolve a canonical path counts as outside the folder.
            return false;
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void release() {
        if (mDownloadFileSubscription != null && !mDownloadFileSubscription.isDisposed()) {
            mDownloadFileSubscription.dispose();
        }
        if (mGetWordHtmlSubscription != null && !mGetWordHtmlSubscription.isDisposed()) {
            mGetWordHtmlSubscription.dispose();
        }
        if (mDownManager != null) {
            mDownManager.stopAllDown();
        }
        // Cancels the OkHttp request only if getFile ran; stopRequest acts on the shared manager.
        if (mMyCallback != null) {
            OkHttpManager.getInstance().stopRequest();
            mMyCallback = null;
        }
    }

    /**
     * Static and holding weak references, so a pending request does not keep the presenter or
     * handler alive. If either has been collected, the result is dropped.
     */
    private static class MyCallback implements OkHttpManager.CallbackListener {
        private WeakReference<FirstIssuePreviewActivityPresenter> mPresenterWeakReference;
        private WeakReference<Handler> mHandlerWeakReference;

        public MyCallback(FirstIssuePreviewActivityPresenter presenter, Handler handler) {
            mPresenterWeakReference = new WeakReference<>(presenter);
            mHandlerWeakReference = new WeakReference<>(handler);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            final Handler handler = mHandlerWeakReference.get();
            final FirstIssuePreviewActivityPresenter presenter = mPresenterWeakReference.get();
            if (handler != null && presenter != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.showError(false, e.getMessage());
                    }
                });
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final Handler handler = mHandlerWeakReference.get();
            final FirstIssuePreviewActivityPresenter presenter = mPresenterWeakReference.get();
            // The headers are read on the callback's thread, then passed with the Content-Type
            // value to resolveFile on the main thread.
            final Headers headers = response.headers();
            final String contentType = headers.get("Content-Type");
            if (handler != null && presenter != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.resolveFile(headers, contentType);
                    }
                });
            }

        }
    }
}
