/*
 * Reports whether any of the given runtime permissions is currently denied to the app.
 */
package net.drarorel.tCloud.assistant.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * desc: 权限请求
 */
public class PermissionsChecker {
    private Context mContext;

    public PermissionsChecker(Context context) {
        // Keeps the application context, so the checker holds no activity.
        mContext = context.getApplicationContext();
    }

    // 判断权限集合
    public boolean judgePermissions(String... permissions) {
        // Stops at the first denied permission. An empty argument list returns false.
        for (String permission : permissions) {
            if (deniedPermission(permission)) {
                return true; //权限被拒绝
            }
        }
        return false; //权限都可用
    }

    private boolean deniedPermission(String permission) {
        int ret = ContextCompat.checkSelfPermission(mContext, permission);
        return ret == PackageManager.PERMISSION_DENIED;
    }
}
