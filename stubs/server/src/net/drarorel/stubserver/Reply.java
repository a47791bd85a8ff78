package net.drarorel.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** An answer: the app's envelope {"Head":{"RspCode","RspDesc"},"Body":…}, any JSON, or plain text. */
public class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final int status;
    private final String contentType;
    private final byte[] bytes;
    private final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public static Reply ok(Object body) {
        return envelope("200", "成功", body);
    }

    public static Reply fail(String code, String desc) {
        return envelope(code, desc, null);
    }

    public static Reply envelope(String code, String desc, Object body) {
        JsonObject head = new JsonObject();
        head.addProperty("RspCode", code);
        head.addProperty("RspDesc", desc);
        JsonObject all = new JsonObject();
        all.add("Head", head);
        all.add("Body", GSON.toJsonTree(body));
        return json(all);
    }

    public static Reply json(Object any) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(any).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(String text, String contentType) {
        return new Reply(200, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(byte[] data, String contentType) {
        return new Reply(200, contentType, data);
    }

    public static Reply status(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Adds a response header (e.g. Content-Disposition of a file download). */
    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    Map<String, String> headers() {
        return headers;
    }

    int status() {
        return status;
    }

    String contentType() {
        return contentType;
    }

    byte[] bytes() {
        return bytes;
    }
}
