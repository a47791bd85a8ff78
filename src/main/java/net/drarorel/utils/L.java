/*
 * Thin static wrappers over android.util.Log: the one-argument calls use a fixed tag, and
 * String.valueOf logs a null message as "null".
 */
package net.drarorel.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {

    private static final String TAG = "TCloud";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
