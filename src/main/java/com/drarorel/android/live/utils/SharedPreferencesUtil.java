/*
 * Stores objects as JSON strings in one SharedPreferences file, using Gson. init opens the file
 * and replaces the singleton. getInstance returns null until init has run.
 */
package com.drarorel.android.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 以 JSON 存取对象的 SharedPreferences，先 init 再 getInstance
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private SharedPreferencesUtil(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
    }

    public static void init(Context context, String name, int mode) {
        // Calling init again points every later getInstance call at the new file.
        instance = new SharedPreferencesUtil(context, name, mode);
    }

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    public <T> T getObject(String key, Class<T> clazz) {
        String json = prefs.getString(key, null);
        // A missing key gives null; a stored value is parsed back into clazz.
        return json == null ? null : gson.fromJson(json, clazz);
    }

    public void putObject(String key, Object object) {
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().putString(key, gson.toJson(object)).apply();
    }
}
