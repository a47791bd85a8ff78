/*
 * Static helpers for files reached through Uris and for file names. getRealFilePath turns a Uri
 * into a filesystem path when the scheme or the provider allows it. getFilePathByStream copies the
 * Uri's content into the app cache and returns the copy. The suffix checks classify a name by its
 * extension. Query and copy failures are printed and turned into null instead of being thrown.
 */
package net.drarorel.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件路径与文件类型
 */
public class FileUtil {

    /**
     * Uri 对应的本地路径；content 类型查不到路径时返回 null
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        // Other schemes, such as http, skip the query and return null.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks the provider for its DATA column; try-with-resources closes the cursor even on
            // failure.
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // getColumnIndex returns -1 when the provider does not expose the column,
                    // leaving path null.
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    /**
     * 把 Uri 的内容复制到缓存目录，返回复制后的文件；失败返回 null
     */
    public static File getFilePathByStream(Context context, Uri uri) {
        String name = null;
        // Only the display name is wanted here, to name the copy.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index > -1) {
                    name = cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (name == null) {
            // The fallback name is the last path segment, or "file_" plus the current milliseconds
            // when the Uri has none.
            name = uri.getLastPathSegment() == null ? "file_" + System.currentTimeMillis() : new File(uri.getLastPathSegment()).getName();
        }
        // getName drops any directory parts, so a display name like a/b.pdf becomes b.pdf in the
        // cache directory, and an existing file of that name is overwritten.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null, in which case nothing is copied.
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during opening or copying yields null.
            return null;
        }
    }

    public static String getFileLastModifiedTime(File file) {
        // Formats at minute precision using the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
    }

    /**
     * 文件扩展名（不含点，不区分大小写）是否为给出的后缀之一
     */
    public static boolean checkFileBySuffix(String path, String... suffixes) {
        if (path == null || suffixes == null) {
            return false;
        }
        // Only the text after the last dot counts, so report.final.pdf gives pdf, and a name
        // ending in a dot gives an empty extension.
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String ext = path.substring(dot + 1);
        for (String suffix : suffixes) {
            // A leading dot on a suffix is stripped and case is ignored, so ".PDF" matches x.pdf;
            // null entries are skipped.
            if (suffix != null && ext.equalsIgnoreCase(suffix.startsWith(".") ? suffix.substring(1) : suffix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkIsPdfFile(String fileName) {
        return checkFileBySuffix(fileName, "pdf");
    }

    public static boolean checkIsWordFile(String fileName) {
        return checkFileBySuffix(fileName, "doc", "docx");
    }

    public static boolean checkIsRarFile(String fileName) {
        // Both rar and zip count.
        return checkFileBySuffix(fileName, "rar", "zip");
    }
}
