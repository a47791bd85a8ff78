package net.drarorel.tCloud.assistant.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import net.drarorel.tCloud.view.widget.MyProgressDialog;

/**
 * desc：使用MyProgressDialog开启关闭加载框工具类
 */
public class LoadingUtil {

    /**
     * One dialog shared across the app. It keeps the context it was built with until
     * closeProgressDialog clears it or that activity is finishing or destroyed.
     */
    private static MyProgressDialog progressDialog = null;

    /**
     * 显示加载对话框
     */
    public static void showProgressDialog(Context context) {
        showProgressDialog(context, "");
    }

    public static void showProgressDialog(Context context, String text) {
        if (progressDialog != null) {
            Context oldBase = ((ContextWrapper) progressDialog.getContext()).getBaseContext();
            if (oldBase instanceof Activity
                    && (((Activity) oldBase).isFinishing() || ((Activity) oldBase).isDestroyed())) {
                progressDialog = null;
            }
        }
        if (progressDialog == null) {
            // The text is used only when the dialog is created. While one exists for a live
            // activity, later calls keep its message and its context.
            String message = TextUtils.isEmpty(text) ? "正在加载..." : text;
            progressDialog = new MyProgressDialog(context, message);

        }
        if (!progressDialog.isShowing()) {
            // Shows only when the dialog's base context is an Activity that is neither finishing
            // nor destroyed, since showing on a dead window fails. A non-Activity context never
            // shows it.
            ContextWrapper contextWrapper = (ContextWrapper) progressDialog.getContext();
            Context baseContext = contextWrapper.getBaseContext();
            if (baseContext instanceof Activity) {
                Activity activity = (Activity) baseContext;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    progressDialog.show();
                }
            }
        }
    }

    /**
     * 关闭加载对话框
     */
    public static void closeProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                ContextWrapper contextWrapper = (ContextWrapper) progressDialog.getContext();
                Context baseContext = contextWrapper.getBaseContext();
                if (baseContext instanceof Activity) {
                    Activity activity = (Activity) baseContext;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }
            // Cleared even when dismiss was skipped, so the next show builds a new dialog.
            progressDialog = null;
        }
    }
}
