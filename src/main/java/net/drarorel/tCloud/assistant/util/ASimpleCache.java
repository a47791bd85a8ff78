/*
 * Writes each bitmap as a PNG file named after its key and reads it back by decoding that file.
 * put drops write errors, and every get creates a new handle.
 */
package net.drarorel.tCloud.assistant.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A small bitmap cache on disk ("ASimpleCache" under the app's cache directory): one PNG file per key
 * (an image's download address).
 */
public class ASimpleCache {
    private final File mCacheDir;

    private ASimpleCache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public static ASimpleCache get(Context context) {
        return new ASimpleCache(new File(context.getCacheDir(), "ASimpleCache"));
    }

    private File fileOf(String key) {
        // The file name is the key's String.hashCode in decimal and may be negative. Keys with
        // equal hash codes share one file, so the later put replaces the earlier one.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException ignored) {
        }
    }

    /** The cached bitmap of that key, or null when none is cached. */
    public Bitmap getAsBitmap(String key) {
        if (key == null) {
            return null;
        }
        File file = fileOf(key);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
