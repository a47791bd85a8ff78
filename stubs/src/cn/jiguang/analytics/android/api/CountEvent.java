// Stand-in for the JAnalytics SDK (not served): a counted event.
package cn.jiguang.analytics.android.api;

import java.util.Map;

public class CountEvent extends Event {
    private String eventId;

    public CountEvent() {
    }

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }

    public CountEvent setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public CountEvent addKeyValue(String key, String value) {
        extra.put(key, value);
        return this;
    }

    public CountEvent addExtMap(Map<String, String> map) {
        if (map != null) extra.putAll(map);
        return this;
    }
}
