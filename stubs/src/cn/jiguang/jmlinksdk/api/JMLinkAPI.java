// Stand-in for the JMLink deep-link SDK (not served): handlers are kept by key; router(uri) calls the
// handler named by the link's "mw_mk" parameter with the link's other parameters; there are never
// deferred links, so replay reports onFailed.
package cn.jiguang.jmlinksdk.api;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class JMLinkAPI {
    private static final JMLinkAPI INSTANCE = new JMLinkAPI();
    private final Map<String, JMLinkCallback> callbacks = new HashMap<>();

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debug) {
    }

    public void init(Context context) {
    }

    /** The annotated routers are registered by hand by the app as well; nothing to scan here. */
    public void registerWithAnnotation() {
    }

    public void register(String key, JMLinkCallback callback) {
        callbacks.put(key, callback);
    }

    public void unregister(String key) {
        callbacks.remove(key);
    }

    public void router(Uri uri) {
        String key = uri.getQueryParameter("mw_mk");
        JMLinkCallback callback = key == null ? null : callbacks.get(key);
        if (callback == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            if (!"mw_mk".equals(name)) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        callback.execute(params, uri);
    }

    public void replay(ReplayCallback callback) {
        callback.onFailed();
    }
}
