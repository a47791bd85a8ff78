/*
 * Shows or hides the soft keyboard through InputMethodManager, and judges whether it is open from
 * how much of the window's bottom is hidden.
 */
package net.drarorel.tCloud.assistant.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示、隐藏与是否正在显示。
 */
public class KeyboardUtil {

    public static void showSoftInput(Context context, View view) {
        // Focus comes first, since the input method is shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 软键盘占据了窗口底部时为 true：可见区域比窗口矮出一截（状态栏之外）。
     */
    public static boolean isSoftShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int screenHeight = decor.getHeight();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        // True when more than a fifth of the height is hidden: a height of 2000 with a visible
        // bottom of 1200 gives 800 > 400. Before layout the height is 0, so the result is false.
        return screenHeight - rect.bottom > screenHeight / 5;
    }
}
