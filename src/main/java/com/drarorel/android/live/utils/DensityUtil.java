/*
 * Converts dp to whole pixels using the display density of the given context.
 */
package com.drarorel.android.live.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which is 28.
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }
}
