/*
 * Reads and writes app settings in one private preferences file. The typed SharedPreferences call
 * is chosen from the runtime type of the value written, or of the default when reading, so
 * setParam and getParam must agree on that type for each key.
 */
package net.drarorel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置的读写：值的类型由默认值（或写入的值）的类型决定。
 */
public class SharedPfUtil {

    private static final String FILE_NAME = "tcloud_share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Integer, Boolean, Float and Long are stored natively and null removes the key. Any other
     * value, a Double for example, is stored as its toString() text.
     */
    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getParam(Context context, String key, T defaultObject) {
        SharedPreferences sp = getSp(context);
        Object value;
        // The default also fixes the type that is read: if the key was written with another type,
        // SharedPreferences throws ClassCastException. A String or null default reads the stored
        // string, and a null default gives null when the key is absent.
        if (defaultObject instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            value = sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            value = sp.getLong(key, (Long) defaultObject);
        } else {
            value = sp.getString(key, defaultObject == null ? null : defaultObject.toString());
        }
        return (T) value;
    }
}
