// Stand-in for XXPermissions (library not served): checks and requests permissions through
// Android's own permission check (checkSelfPermission, for MANAGE_EXTERNAL_STORAGE too); a missing
// MANAGE_EXTERNAL_STORAGE is asked for on the system's all-files-access screen.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(androidx.fragment.app.Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) return false;
        }
        return true;
    }

    static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        // Before Android 13, POST_NOTIFICATIONS is not a platform permission, so this check
        // reports it as denied; XXPermissions instead reads whether notifications are enabled for
        // the app.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        IPermissionInterceptor handler = interceptor != null ? interceptor : new IPermissionInterceptor() {
        };
        if (isGranted(context, permissions.toArray(new String[0])) || activity == null) {
            report(activity, handler, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.done = () -> report(activity, handler, callback);
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    private void report(Activity activity, IPermissionInterceptor handler, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            handler.grantedPermissionRequest(activity, permissions, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            // never is always false in this stub, unlike XXPermissions, which sets it when a
            // denied permission can no longer be asked for.
            handler.deniedPermissionRequest(activity, permissions, denied, false, callback);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Invisible fragment that asks for the permissions and reports back once Android answers. */
    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_SPECIAL = 1024;
        private static final int REQUEST_RUNTIME = 1025;
        List<String> permissions;
        Runnable done;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                finish();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                    && !isGranted(getActivity(), Permission.MANAGE_EXTERNAL_STORAGE)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent, REQUEST_SPECIAL);
            } else {
                requestRuntime();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_SPECIAL) requestRuntime();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == REQUEST_RUNTIME) finish();
        }

        private void requestRuntime() {
            List<String> runtime = new ArrayList<>();
            for (String permission : permissions) {
                if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) continue;
                    permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
                }
                if (!isGranted(getActivity(), permission)) runtime.add(permission);
            }
            if (runtime.isEmpty()) {
                finish();
            } else {
                requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
            }
        }

        private void finish() {
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (done != null) done.run();
            done = null;
        }
    }
}
