/*
 * Reads this app's own package info and returns its version name and version code as strings,
 * falling back to "" and "0" when the lookup fails.
 */
package net.drarorel.tCloud.assistant.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本应用的版本名与版本号（版本号以字符串返回，调用方按整数比较）。
 */
public class VersionUtil {

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // The int versionCode is turned into decimal text, so 12 becomes "12".
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
