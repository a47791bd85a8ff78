/*
 * Shows short messages through AlarmDailog and keeps the last one in a static field.
 * showShortToast and showLongToast always build a new dialog; only the short variant sets duration
 * 0. showMomentToast reuses the stored dialog when there is one.
 */
package net.drarorel.tCloud.feature.ui.expense.citypicker;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 *  @Description toast工具类
 */
public class ToastUtils {
    private static AlarmDailog alarmDialog;

    // 用户自定义的Toast显示
    public static void showShortToast(Context context, String str) {
        if (alarmDialog != null) {
            alarmDialog = null;
        }
        alarmDialog = new AlarmDailog(context);
        alarmDialog.setShowText(str);
        alarmDialog.setDuration(0);
        alarmDialog.show();
    }

    // 用户自定义的Toast显示
    public static void showLongToast(Context context, String str) {
        if (alarmDialog != null) {
            alarmDialog = null;
        }
        alarmDialog = new AlarmDailog(context);
        alarmDialog.setShowText(str);
        alarmDialog.show();
    }

    // 瞬时toast
    public static void showMomentToast(Activity activity, Context context, final String showMsg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A reused dialog keeps its earlier duration setting; only its text is replaced
                // before it is shown again.
                if (alarmDialog == null) {
                    alarmDialog = new AlarmDailog(context);
                    alarmDialog.setShowText(showMsg);
                    alarmDialog.setDuration(0);
                    alarmDialog.show();
                } else {
                    alarmDialog.setShowText(showMsg);
                    alarmDialog.show();
                }

                // After 2000 ms the stored dialog is cancelled, which may be a newer one if
                // another message replaced it meanwhile.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (alarmDialog != null) {
                            alarmDialog.cancel();
                        }
                    }
                }, 2000);
            }
        });
    }
}
