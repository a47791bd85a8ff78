// Stand-in for the face SDK's helpers (not served): MD5 of the key, JPEG bytes of a bitmap, and
// the usage counts kept in the app's preferences (syncing them uploads nothing).
package com.talvolio.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {
    private static final String PREFS = "face_sdk_log";

    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] getByteArrayFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    public static void saveLog(Context context, int videoTotal, int videoSuccess, int stillTotal, int stillSuccess) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit()
                .putInt("videoTotal", prefs.getInt("videoTotal", 0) + videoTotal)
                .putInt("videoSuccess", prefs.getInt("videoSuccess", 0) + videoSuccess)
                .putInt("stillTotal", prefs.getInt("stillTotal", 0) + stillTotal)
                .putInt("stillSuccess", prefs.getInt("stillSuccess", 0) + stillSuccess)
                .apply();
    }

    public static void syncLog(Context context, String logKey, String apiSecret) {
    }
}
