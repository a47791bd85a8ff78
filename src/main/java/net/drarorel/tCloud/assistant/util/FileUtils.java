/*
 * Resolves picked picture URIs to file paths: a file: URI gives its path directly, and a content:
 * URI is looked up in the provider's DATA column. File names are derived from the result. The
 * class also reads whole files through IOUtils and creates the app's storage folder.
 */
package net.drarorel.tCloud.assistant.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import net.drarorel.tCloud.TCloudApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * File helpers for picked pictures and documents: real paths of content URIs, file names, file
 * contents, and the app's root folder.
 */
public class FileUtils {

    /** The app's own folder on external storage (internal storage when there is none), created if needed. */
    public static String createRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The whole file at the path; null when it cannot be read. */
    public static byte[] imageFile2Byte(String path) {
        try {
            // IOUtils.getBytes closes the stream and also returns null when reading fails, not
            // only when the file is missing.
            return IOUtils.getBytes(new FileInputStream(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The display name of a picked picture: the last path segment of its real path or URI. */
    public static String fileImgNameByUri(Uri uri) {
        String path = getImgPathByUri(uri);
        if (path == null) {
            // Without a real path the URI's last segment is used; for example, a content URI
            // ending in /media/42 gives "42".
            path = uri.getLastPathSegment();
        }
        return path == null ? "" : new File(path).getName();
    }

    /** The file path behind a file: or content: URI of a picture; null when it has none. */
    public static String getImgPathByUri(Uri uri) {
        // Uses the application context, so TCloudApplication.onCreate must already have run.
        return getRealPath(uri.toString(), TCloudApplication.getContext());
    }

    /** The file path behind a file: or content: URI string; the string itself when it is a path. */
    public static String getRealPath(String uriString, Context context) {
        Uri uri = Uri.parse(uriString);
        String scheme = uri.getScheme();
        // A string without a scheme is treated as a plain path, so "/sdcard/a.jpg" returns itself.
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        if ("content".equals(scheme)) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // A provider without a DATA column gives index -1, and the method ends in
                    // null.
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                // Query failures, such as a denied permission, are printed and the method ends in
                // null.
                e.printStackTrace();
            }
        }
        return null;
    }
}
