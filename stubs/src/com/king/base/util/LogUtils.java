// Stand-in for KingBase (com.king.base, not served): the helpers the code calls, in their plainest form.
package com.king.base.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void w(Throwable t) {
        Log.w(TAG, t);
    }
}
