/*
 * Every get returns a new handle, and each one creates the cache folder if needed. newFile creates
 * subfolders inside it, while exist and delete accept any path, inside the cache or not, and
 * return false for null.
 */
package net.drarorel.tCloud.assistant.util;

import android.content.Context;

import java.io.File;

/**
 * The app's file cache under its cache directory ("ACache"): folders made by name, and checks and
 * deletes by path.
 */
public class ACache {
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    /** The folder of that name in the cache, made when absent. */
    public File newFile(String name) {
        File file = new File(mCacheDir, name);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static boolean exist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean delete(String path) {
        // File.delete removes only files and empty folders, so a folder from newFile that still
        // has contents is kept and false is returned.
        return path != null && new File(path).delete();
    }
}
