/*
 * Activity view for choosing local files: toasts, navigation including launching for a result, an
 * empty-list indicator, enabling the confirm button, handing a result Bundle back, and attaching a
 * FirstIssueFileAdapter.
 */
package net.drarorel.tCloud.view.viewinterface;

import android.content.Intent;
import android.os.Bundle;

import net.drarorel.tCloud.view.adapter.FirstIssueFileAdapter;

public interface IFirstIssueLocalFileActivityView extends IBaseActivityView {
    void showToastByID(int id);
    void showToastByMsg(String msg);
    void finishActivity();
    /**
     * The int is passed along as the request code for the launched activity.
     */
    void gotoActivityForResult(Intent intent, int resultCode);
    void showListFileIsEmpty(boolean isShow);
    void changeEnableConfirmBtn(boolean isEnable);
    void setResultByIntent(Bundle bundle);
    void setListView(FirstIssueFileAdapter adapter);

    void setTitleBar(String title);
}
