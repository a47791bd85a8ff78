/*
 * Reads display metrics from the context's resources to convert dp to pixels and to give the
 * screen width.
 */
package net.drarorel.tCloud.assistant.util;

import android.content.Context;

/**
 * Screen size helpers.
 */
public class OtherUtils {

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        // Rounds by adding 0.5 before the cast.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The screen width in pixels. */
    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
