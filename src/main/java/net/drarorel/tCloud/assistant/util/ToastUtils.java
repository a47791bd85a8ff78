/*
 * Shows a standard short toast with the given text.
 */
package net.drarorel.tCloud.assistant.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from any context (the application context is used, so the toast outlives the
 * screen).
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        // The toast is built on the application context taken from whatever Context is passed in.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
