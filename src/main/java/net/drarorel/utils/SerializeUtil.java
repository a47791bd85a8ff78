/*
 * Stores one object per runtime class as Gson JSON in a private preferences file, keyed by the
 * class's full name, and reads it back by the same key.
 */
package net.drarorel.utils;

import android.content.Context;

import com.google.gson.Gson;

/**
 * 以 Gson 的 JSON 形式保存对象，每个类一份（键为类名）。
 */
public class SerializeUtil {

    private static final String FILE_NAME = "tcloud_serialize";

    private static final Gson GSON = new Gson();

    public static void serializeObjectInGson(Context context, Object object) {
        if (object == null) {
            return;
        }
        // Saving another object of the same class overwrites the earlier one; apply() writes to
        // disk in the background.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(object.getClass().getName(), GSON.toJson(object))
                .apply();
    }

    /**
     * The lookup uses clazz's own name, so an object saved as a subclass is not found through its
     * superclass; when nothing is saved the result is null.
     */
    public static <T> T deSerializeObjectInGson(Context context, Class<T> clazz) {
        String json = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .getString(clazz.getName(), null);
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }
}
