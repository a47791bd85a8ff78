/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize walks
 * both trees with getFolderSize and turns the byte total into text through getFormatSize.
 * clearAllCache walks the same two roots with deleteDir. The external directory is touched only
 * while external storage reports itself mounted.
 */
package net.drarorel.tCloud.data.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部缓存目录与外部缓存目录）的大小统计与清除。
 */
public class DataCleanManager {

    /**
     * 缓存总大小，格式化为 "0K"、"12.5KB"、"3.2MB" 这样的文本。
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // Skipped when external storage is not mounted; a null external cache dir still adds
        // nothing, because getFolderSize returns 0 for null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的全部内容（目录本身保留给系统继续使用）。
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // listFiles returns null when the directory cannot be read, which quietly ends the pass
        // for this directory.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Recursing first empties the subdirectory, because File.delete removes a directory
            // only when it is empty.
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Divides by 1024 at each step and stops at the first unit whose value is at least 1. For
     * example, 1536 bytes gives 1.5 KB, printed as "1.50KB", while 1000 bytes is below 1 KB and
     * prints "0K".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        // Building the BigDecimal from Double.toString rounds the printed decimal form rather than
        // the binary double, so 2.345 rounds half-up to "2.35".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
