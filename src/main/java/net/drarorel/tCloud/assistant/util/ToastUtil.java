/*
 * Shows a custom toast centred on screen, using a layout the caller supplies. The constructor
 * inflates the layout, writes the message into the first TextView found by a depth-first search,
 * and wraps the view in a short-duration toast. show() leaves the system to dismiss it, while
 * show(int) also posts a cancel to the main looper after the given number of milliseconds.
 */
package net.drarorel.tCloud.assistant.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 居中显示的自定义 Toast：布局由调用方给出，消息写进布局里的第一个 TextView。
 */
public class ToastUtil {
    private final Toast toast;

    public ToastUtil(Context context, int layoutId, String msg) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        TextView textView = findTextView(view);
        // If the layout holds no TextView at all, the message is dropped and the inflated view is
        // shown as it is.
        if (textView != null) {
            textView.setText(msg);
        }
        toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
    }

    public void show() {
        toast.show();
    }

    /**
     * 显示 duration 毫秒后收起。
     */
    public void show(int duration) {
        toast.show();
        // The cancel runs on the main thread even when show(int) is called from another thread. It
        // can only end the toast early and never makes it last longer than the short duration.
        new Handler(Looper.getMainLooper()).postDelayed(toast::cancel, duration);
    }

    /**
     * Search is depth-first over children in index order: the view itself is returned if it is a
     * TextView, otherwise the first match inside the earliest child subtree; a view that is
     * neither yields null.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
