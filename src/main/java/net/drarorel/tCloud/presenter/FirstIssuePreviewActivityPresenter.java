/*
 * Fetches a paper's file and shows it either as a web page or as a downloaded local document.
 * initData asks the model for the file location by paperId, and handleFileUrl builds the full URL
 * from the current magazine path and requests it. resolveFile then branches on the response
 * Content-Type: HTML goes to the web view, Word documents go through the model's getHtml and come
 * back via handleHtmlUrl, and anything else is downloaded. Download progress and completion arrive
 * through the downloadingFile* callbacks. fileRealUrl, paperID and fileSuffix, set along the way,
 * are reused by downloadFile.
 */
package net.drarorel.tCloud.presenter;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.net.URLDecoder;
import java.text.DecimalFormat;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.data.model.FirstIssuePreviewActivityModel;
import net.drarorel.tCloud.enums.MediaTypeEnum;
import net.drarorel.tCloud.view.viewinterface.IFirstIssuePreviewFileActivityView;

import okhttp3.Headers;

public class FirstIssuePreviewActivityPresenter extends DaggerBasePresenter<IFirstIssuePreviewFileActivityView,
        FirstIssuePreviewActivityModel> {
    private Context mContext;
    private String formatTargetStr;
    private String paperID;
    private String fileRealUrl;
    private String fileSuffix;
    /**
     * Last progress value pushed to the view. It starts at 0 and is never reset between downloads.
     */
    private int oldProgress;

    public FirstIssuePreviewActivityPresenter(Context context, IFirstIssuePreviewFileActivityView view) {
        this.mContext = context;
        bindView(view);
        setModel(new FirstIssuePreviewActivityModel(this));
    }

    @Override
    public void clear() {
        unbindView();
        // The model is released before the reference is dropped, because nothing can reach it
        // afterwards.
        model.release();
        model = null;
    }

    @Override
    protected void updateView() {

    }

    public void initData(Intent intent) {
        if (intent != null) {
            paperID = intent.getStringExtra("paperId");
            if (paperID != null) {
                view().showLoading(true);
                model.downFirstIssueFile(paperID);
            }
        }
    }

    /**
     * Always hides the loading indicator, and shows errorMsg as a toast only when isToast is true.
     */
    public void showError(boolean isToast, String errorMsg) {
        view().showLoading(false);
        if (isToast) {
            showMessage(errorMsg);
        }
    }

    private void showMessage(String msg) {
        view().showToastByMsg(msg);
    }

    public void handleFileUrl(String url) {
        if (url != null) {
            fileRealUrl = "http://mob.example/" +
                    LoginUserHelp.getInstance().getCurrentMagazine().getMagazineUrl() + url;
            model.getFile(fileRealUrl);
        } else {
            view().showLoading(false);
        }
    }

    /**
     * Reads Content-Disposition by splitting it on ';' and using the first segment that contains
     * "filename". Example: "attachment; filename=a%20b.docx" gives temp " a%20b.docx" (the leading
     * space stays, since only "filename=" is removed) and fileSuffix ".docx". If no filename is
     * present, nothing further happens and loading stays visible.
     */
    public void resolveFile(Headers headers, String contentType) {
        if (contentType != null) {
            if (contentType.contains("text/html")) {
                gotoWebView(fileRealUrl);
                return;
            } else {
                String content = headers.get("Content-Disposition");
                content = content == null ? "" : content.trim();
                if (content.contains("filename")) {
                    String[] array = content.split(";");
                    for (String str : array) {
                        if (str.contains("filename")) {
                            String temp = str.replace("filename=", "");
                            fileSuffix = temp.substring(temp.lastIndexOf("."));
                            if (contentType.contains(MediaTypeEnum.FILE_WORD_DOC.getValue()) ||
                                    contentType.contains(MediaTypeEnum.FILE_WORD_DOCX.getValue())) {
                                openWordFile(headers, temp);
                            } else {
                                downloadFile();
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            showError(false, mContext.getString(R.string.internet_error));
        }
    }

    private void gotoWebView(String fileRealUrl) {
        openFileSuccessByInternet(fileRealUrl);
    }

    /**
     * The size is shown in KB with two decimals: a Content-Length of 2048 gives "2.00", and a
     * missing header gives "". The name is URL-decoded as UTF-8; if decoding fails, loading is
     * hidden without a toast and getHtml is not called.
     */
    public void openWordFile(Headers headers, String temp) {
        String content_length = headers.get("Content-Length");
        String floatLength = content_length == null ? ""
                : new DecimalFormat("0.00").format(Double.parseDouble(content_length) / 1024);
        try {
            formatTargetStr = URLDecoder.decode(temp, "UTF-8");
        } catch (Exception e) {
            showError(false, e.getMessage());
            return;
        }
        model.getHtml(fileRealUrl, formatTargetStr, paperID, "temp", formatTargetStr, floatLength);
    }

    /**
     * Hides the loading indicator, then hands the URL to the view.
     */
    public void openFileSuccessByInternet(String url) {
        view().showLoading(false);
        if (url.contains("data=")) {// unwrap a "{data=...}" response
            url = url.replaceAll("\\{data=", "").replaceAll("\\}", "");
        }
        view().showFileInfoByInternet(url);
    }

    /**
     * A URL containing "400" anywhere is taken as a failed conversion, so the download button is
     * hidden and the file is downloaded. Otherwise the converted page is shown along with a
     * download button and a hint.
     */
    public void handleHtmlUrl(String url) {
        if (url.contains("400")) {
            view().showDownloadButton(false);
            downloadFile();
        } else {
            view().showDownloadButton(true);
            view().showSnackbar(mContext.getString(R.string.attention_open_word_by_internet));
            openFileSuccessByInternet(url);
        }
    }

    public void downloadingFileOnStart() {
        view().showDownloadingView(true);
    }

    /**
     * Forwards a value only when it rose by at least 1 since the last forwarded one, so repeated
     * or lower values are dropped. Example: the sequence 10, 10, 12 reaches the view as 10, 12.
     */
    public void setDownloadingViewProgress(int progress) {
        if ((progress - oldProgress) >= 1) {
            oldProgress = progress;
            view().setDownloadingProgress(progress);
        }
    }

    public void downloadingFileFailed(String errorMsg) {
        view().showDownloadingView(false);
    }

    public void downloadingFileSuccess() {
        view().showDownloadingView(false);
        view().showToastByID(R.string.attention_download_file_success);
        // The document is opened only when the model reports a path and that file exists on disk.
        if (model.getFilePath() != null) {
            File file = new File(model.getFilePath());
            if (file.exists()) {
                view().openDocumentByTbs(file);
            }
        }
    }

    private void openFileByLocalApp() {
        if (model.getFilePath() != null) {
            new File(model.getFilePath()).exists();
        }
    }

    /**
     * Uses the fileSuffix parsed in resolveFile, which is also the suffix used when handleHtmlUrl
     * falls back to downloading a Word file.
     */
    public void downloadFile() {
        view().showLoading(false);
        model.downLoadFile(fileRealUrl, paperID, fileSuffix);
    }

}
