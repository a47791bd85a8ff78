// Stand-in for the JAnalytics SDK (not served): nothing is reported; events are accepted and dropped.
package cn.jiguang.analytics.android.api;

import android.content.Context;

public class JAnalyticsInterface {
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAnalyticsReportPeriod(Context context, int seconds) {
    }

    public static void onEvent(Context context, Event event) {
    }
}
