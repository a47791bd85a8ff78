package net.drarorel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The server's in-memory state: one JSON object per area, seeded from the class path resource
 * stubserver/<area>.json (an empty object when there is none). Callers synchronize on the state while they change it.
 */
public class State {
    private final Map<String, JsonObject> areas = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public synchronized JsonObject area(String name) {
        return areas.computeIfAbsent(name, State::seed);
    }

    /** The list under a key of an area, created empty when absent. */
    public synchronized JsonArray list(String area, String key) {
        JsonObject a = area(area);
        if (!a.has(key)) {
            a.add(key, new JsonArray());
        }
        return a.getAsJsonArray(key);
    }

    /** The first object of a list whose field equals the value; null when none. */
    public synchronized JsonObject find(String area, String key, String field, String value) {
        for (JsonElement e : list(area, key)) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equalsIgnoreCase(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Makes and keeps an SMS code for a message id, and prints it to the log. */
    public synchronized String sendSms(String msgId, String phone) {
        String code = String.valueOf(100000 + Math.abs((msgId + phone).hashCode()) % 900000);
        smsCodes.put(msgId, code);
        StubServer.log("SMS to " + phone + ": code " + code + " (msgid " + msgId + ")");
        return code;
    }

    public synchronized String smsCode(String msgId) {
        return smsCodes.get(msgId);
    }

    private static JsonObject seed(String name) {
        try (InputStream in = State.class.getResourceAsStream("/stubserver/" + name + ".json")) {
            if (in == null) {
                return new JsonObject();
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
