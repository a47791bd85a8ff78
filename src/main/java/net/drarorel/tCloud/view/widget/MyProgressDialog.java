/*
 * Shows the dialog_my_progress layout in the common dialog theme, with a message line given by the
 * caller.
 */
package net.drarorel.tCloud.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import net.drarorel.tCloud.R;

/**
 * 加载中对话框：转圈和一行提示文字，点外部不消失（LoadingUtil 共用一个）。
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context, String message) {
        super(context, R.style.CommonDialogTheme);
        setContentView(R.layout.dialog_my_progress);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_progress_message)).setText(message);
    }
}
