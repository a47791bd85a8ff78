package net.drarorel.stubserver;

import com.google.gson.JsonObject;

/**
 * The endpoints of the app's start area: the version check (state "start" → "version", a VersionEntity;
 * the seed holds the app's own version, so a normal start finds no upgrade). Each check is counted in "checks".
 */
public class StartEndpoints implements Endpoints {
    @Override
    public void register(Router r) {
        r.on("/TYApp/version/appVersion.ashx", (req, state) -> {
            synchronized (state) {
                JsonObject start = state.area("start");
                start.addProperty("checks", start.has("checks") ? start.get("checks").getAsInt() + 1 : 1);
                return Reply.ok(start.getAsJsonObject("version").deepCopy());
            }
        });
    }
}
