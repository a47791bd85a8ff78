/*
 * Base activity that joins the default EventBus in onCreate and leaves it in onDestroy. When a
 * MessageEvent with message "try_install" arrives, the activity checks whether it is the last
 * entry in the application's activity list. If it is, it keeps the event's file in mApkFile and
 * passes it to AppUpgradeHelper.installAPK. The activity-result and permission callbacks read the
 * same mApkFile. They retry the install once the needed permissions are held, or request those
 * permissions again. So those paths only have a file to install after tryInstall has stored one.
 */
package net.drarorel.tCloud.view.activity.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.List;

import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.helper.AppUpgradeHelper;
import net.drarorel.tCloud.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class ActivityController extends RxAppCompatActivity {
    /**
     * Request code for the storage-permission request made in onActivityResult. It differs from
     * 439, so onRequestPermissionsResult can tell the two requests apart.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 101;
    /**
     * Set only by tryInstall and stays null until a matching event arrives.
     */
    private File mApkFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration tryInstall never receives events; onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN delivers the event on the UI thread, so installAPK is started from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tryInstall(final MessageEvent event) {
        List<Activity> activities = TCloudApplication.getActivityList();
        // Every registered activity receives the event, but only the last entry of the
        // application's list acts on it. An empty activity list makes get(size - 1) throw
        // IndexOutOfBoundsException.
        if ("try_install".equals(event.getMessage()) && activities.get(activities.size() - 1) == this) {
            mApkFile = event.getFile();
            AppUpgradeHelper.installAPK(mApkFile, this);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 439) {//更新app申请读写权限
            // If both storage permissions are already held, it installs straight away. Otherwise
            // it asks for them under REQUEST_EXTERNAL_STORAGE, and that answer arrives in
            // onRequestPermissionsResult.
            if (EasyPermissions.hasPermissions(ActivityController.this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AppUpgradeHelper.installAPK(mApkFile, this);
            } else {
                EasyPermissions.requestPermissions(this, "需要文件读写权限", REQUEST_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. An empty result array skips this branch, and the
        // else-if cannot match 439, so nothing happens.
        if (requestCode == 439 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUpgradeHelper.installAPK(mApkFile, this);
            } else {
                // On denial it asks for REQUEST_INSTALL_PACKAGES under the same code 439, so that
                // answer comes back into this branch.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 439);
            }
        } else if (requestCode == REQUEST_EXTERNAL_STORAGE && EasyPermissions.hasPermissions(ActivityController.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            AppUpgradeHelper.installAPK(mApkFile, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered guard keeps unregister from being called for an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(ActivityController.this)) {
            EventBus.getDefault().unregister(ActivityController.this);
        }
    }
}
