package net.drarorel.stubserver;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Routes by path, case-insensitive, ignoring a leading slash; the host is not part of the key. */
public class Router {
    private final Map<String, Route> routes = new ConcurrentHashMap<>();

    public void on(String path, Route route) {
        routes.put(key(path), route);
    }

    /** A route for a path, tried as is and then by its last segments, for paths under a varying platform code. */
    public void onSuffix(String suffix, Route route) {
        routes.put("*" + key(suffix), route);
    }

    Route find(String path) {
        String k = key(path);
        Route r = routes.get(k);
        if (r != null) {
            return r;
        }
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            if (e.getKey().startsWith("*") && k.endsWith(e.getKey().substring(1))) {
                return e.getValue();
            }
        }
        return null;
    }

    private static String key(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }
}
