/*
 * Activity view for publishing a post: loading toggle, a DynamicPicAdapter picture list, toasts,
 * picture picking by request code, a permission check, and finishing with a result.
 */
package net.drarorel.tCloud.view.viewinterface;

import android.content.Intent;

import net.drarorel.tCloud.view.adapter.DynamicPicAdapter;

public interface IPublishDynamicActivityView {
    void showLoading(boolean isShow);
    void showPicList(DynamicPicAdapter adapter);
    void showToastByStr(String msg);
    void showToastByResId(int resId);
    void gotoActivity(Intent intent);
    void showPicActivity(int requestCode);
    void finishActivity(boolean result);
    void checkoutPermission();
    void setResult();
}
