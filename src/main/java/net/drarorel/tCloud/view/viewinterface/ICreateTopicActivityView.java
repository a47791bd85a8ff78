/*
 * Activity view for creating a topic: loading and picture-action toggles, toasts, picture
 * selection, cover preview, a permission check, and finishing with a boolean result.
 */
package net.drarorel.tCloud.view.viewinterface;

import android.content.Intent;
import android.net.Uri;

public interface ICreateTopicActivityView {
    void showLoading(boolean isShow);
    void showLoadPicActionView(boolean isShow);
    void showToastByStr(String msg);
    void showToastByResId(int resId);
    void gotoActivity(Intent intent);
    void showPicActivity();
    void showCoverPic(Uri uri);
    void finishActivity(boolean result);
    void checkoutPermission();
}
