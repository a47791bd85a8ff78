/*
 * Handles a refused permission request for the permissions library: it passes the denial on to the
 * caller's callback, then shows a short toast naming the denied permissions.
 */
package net.drarorel.tCloud.feature.other;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

import net.drarorel.tCloud.R;

/**
 * 权限申请拦截器：被拒绝时提示用户缺少哪些权限。
 */
public final class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions,
            List<String> deniedPermissions, boolean never, OnPermissionCallback callback) {
        // The callback may be null, and the toast is shown either way; the never flag is passed on
        // unchanged.
        if (callback != null) {
            callback.onDenied(deniedPermissions, never);
        }
        String names = PermissionNameConvert.getPermissionString(activity, deniedPermissions);
        Toast.makeText(activity, activity.getString(R.string.common_permission_fail_hint, names),
                Toast.LENGTH_SHORT).show();
    }
}
