/*
 * Builds and shows a loading dialog, a spinner above a message, and later closes it; closeDialog
 * is the matching call for the Dialog that createLoadingDialog returns.
 */
package com.drarorel.android.live.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class ProgressUtils {
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = DensityUtil.dp2px(context, 16);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(msg);
        layout.addView(tv);
        Dialog dialog = new Dialog(context);
        // Not cancelable, so the back key cannot close it; only closeDialog or a direct dismiss
        // does.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        // The dialog is already showing on return; the caller keeps the reference only to close
        // it.
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // Accepts null and an already hidden dialog, so calling it more than once does no harm.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
