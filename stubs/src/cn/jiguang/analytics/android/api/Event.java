// Stand-in for the JAnalytics SDK (not served): base of the events, with their extra key/values.
package cn.jiguang.analytics.android.api;

import java.util.HashMap;
import java.util.Map;

public abstract class Event {
    protected final Map<String, String> extra = new HashMap<>();
}
