/*
 * Activity view for previewing a file: toasts and a snackbar, a title, opening a local File,
 * download progress and button visibility, and showing a file's details from its ID.
 */
package net.drarorel.tCloud.view.viewinterface;

import java.io.File;

public interface IFirstIssuePreviewFileActivityView extends  IBaseActivityView{
    void finishActivity();
    void showToastByID(int id);
    void showToastByMsg(String msg);
    void showSnackbar(String msg);
    void setTitleBar(String titleName);
    void openDocumentByTbs(File documentPath);
    void setDownloadingProgress(int progress);
    void showDownloadButton(boolean isShow);
    void showDownloadingView(boolean isShow);
    void showFileInfoByInternet(String fileId);
}
