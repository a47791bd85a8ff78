/*
 * Converts between dp and pixels using the display density from the context's resources.
 */
package net.drarorel.utils;

import android.content.Context;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values: 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth2Dp(Context context) {
        return (int) (getScreenWidth(context) / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight2Dp(Context context) {
        return (int) (context.getResources().getDisplayMetrics().heightPixels
                / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
