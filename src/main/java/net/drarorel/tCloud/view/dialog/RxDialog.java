/*
 * Base dialog for the app. Every constructor runs initView to drop the window title, and all but
 * two use the RxDialog theme; the last constructor also sets the dim amount and the content
 * layout.
 */
package net.drarorel.tCloud.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import net.drarorel.tCloud.R;

/**
 * 对话框基类：无标题、透明背景，内容由子类设置。
 */
public class RxDialog extends Dialog {

    public RxDialog(Context context) {
        super(context, R.style.RxDialog);
        initView();
    }

    public RxDialog(Activity context) {
        super(context, R.style.RxDialog);
        initView();
    }

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * dimAmount 为背景变暗程度（0~1），layoutId 为初始内容布局。
     */
    public RxDialog(Context context, float dimAmount, int layoutId) {
        super(context, R.style.RxDialog);
        // The title feature must be requested before any content is set, which is why initView
        // runs before setContentView here.
        initView();
        getWindow().setDimAmount(dimAmount);
        setContentView(layoutId);
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
