/*
 * Checks the server for a newer app version, shows an update dialog, and on confirmation downloads
 * the APK under a progress notification, then launches the system installer. checkAppUpgrade
 * fetches the version on an IO thread and compares integer version codes on the main thread. It
 * then either shows the dialog or tells the registered AppUpgradeListener. The upgrade button
 * obtains permissions and stores context and version in static fields; clickUpdate then posts the
 * notification and starts DownloadUtil, whose callbacks update that notification and finally
 * install. All state is static, so a second flow overwrites the first one's fields, and
 * setAppUpgradeListener must come before the check for callbacks to arrive.
 */
package net.drarorel.tCloud.assistant.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import net.drarorel.network.api.response.entities.VersionEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.VersionUtil;
import net.drarorel.tCloud.enums.NotifyChannelEnum;
import net.drarorel.tCloud.feature.other.PermissionInterceptor;
import net.drarorel.tCloud.update.DownloadUtil;
import net.drarorel.tCloud.view.event.UpdateVersionEvent;
import net.drarorel.utils.NetworkUtil;
import net.drarorel.utils.SharedPfUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppUpgradeHelper {
    /**
     * Created once and reused by the start, progress, failure and finish updates, which are all
     * posted under NOTIFY_ID.
     */
    private static Notification.Builder sNb;
    private static Notification sNotification;
    /**
     * One id for every download notification, so each notify replaces the previous one;
     * realInstallApk cancels the literal 0, which matches it.
     */
    private static final int NOTIFY_ID = 0;
    private static AppUpgradeListener appUpgradeListener;
    private static AlertDialog dialog;
    private static NotificationManager sNotificationManager;

    /**
     * Set only by setAppUpgradeListener; the download-failure path reports to the listener only
     * while this Activity is not finishing.
     */
    private static Activity mActivity;
    /**
     * Set together with version_info just before clickUpdate, so the EventBus handler can repeat
     * the download with the same values.
     */
    private static Context mContext;

    // 版本信息
    private static VersionEntity version_info;
    /**
     * Taken from the server reply in checkAppUpgrade and used in every notification title; until
     * then String.format prints it as "null".
     */
    private static String sVersionName;
    /**
     * 授权确认安装应用
     */
    public static final int REQ_UNKNOWN_APP_SOURCES = 439;

    public static AppUpgradeListener getAppUpgradeListener() {
        return appUpgradeListener;
    }

    /**
     * The listener stays set until clear() runs, which happens only through installAPK.
     */
    public static void setAppUpgradeListener(Activity activity,AppUpgradeListener appUpgradeListener) {
        AppUpgradeHelper.appUpgradeListener = appUpgradeListener;
        mActivity=activity;
    }

    /**
     * Posts the base notification, then replaces its title with the bare version, e.g. "V2.1" for
     * "2.1", and posts again under the same id.
     */
    public static void initDownLoadNotification(Context context, String versionName) {
        initDownLoadNotification(context);
        sNb.setContentTitle(String.format("V%s", versionName));
        sNotificationManager.notify(NOTIFY_ID, sNb.build());
    }

    /**
     * The manager is created lazily and the builder only once; on Android O and later the channel
     * is created on every call, before the builder needs its id.
     */
    public static void initDownLoadNotification(Context context) {
        if (sNotificationManager == null)
            sNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NotifyChannelEnum.PUSH_MOMENT.channelId,
                    NotifyChannelEnum.PUSH_MOMENT.channelName, NotificationManager.IMPORTANCE_LOW);
            sNotificationManager.createNotificationChannel(channel);
        }

        if (sNb == null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sNb = new Notification.Builder(context,NotifyChannelEnum.PUSH_MOMENT.channelId);
            }else{
                sNb = new Notification.Builder(context);
            }
        }

        // Resets the shared builder to a 0.0M, 0% state on every call, so a builder reused from an
        // earlier download starts empty again.
        sNb.setSmallIcon(R.mipmap.tengyun_icon_small)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setTicker("正在下载")
                .setWhen(System.currentTimeMillis())
                .setContentTitle(String.format("V%s %.1fM", sVersionName, 0f))
                .setContentText(String.format("%1d%%", 0))
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setProgress(100, 0, false);

        sNotification = sNb.build();
        // Ongoing, so the user cannot swipe the notification away while the download starts.
        sNotification.flags = Notification.FLAG_ONGOING_EVENT;
        sNotificationManager.notify(NOTIFY_ID, sNotification);
    }

    /**
     * 更新通知栏
     *
     * @param progress 完成百分比
     * @param total    最大值，int型
     * @param downSize 已完成进度，int型
     */
    private static void updateNotifycation(int progress, long total, long downSize) {
        // Below 100 the title shows total × 0.001 × 0.001 with one decimal, e.g. 25,000,000 gives
        // "V2.1 25.0M"; at 100 the title changes to the finished text and sound is requested.
        if (progress < 100) {
            // Clears the vibration default set at start, so that progress ticks do not vibrate.
            sNb.setDefaults(0);
            sNb.setContentTitle(String.format("V%s %.1fM", sVersionName, total * 0.001 * 0.001));
            sNotification.flags = Notification.FLAG_NO_CLEAR;
        } else {    //下载完成后
            sNb.setContentTitle("下载完成");
            sNotification.flags = Notification.FLAG_AUTO_CANCEL;
            sNotification.defaults = Notification.DEFAULT_SOUND;
        }
        sNb.setContentText(String.format("%d%%", progress));

        // The bar's maximum is the raw total rather than 100, with both values cast to int; a
        // total above Integer.MAX_VALUE wraps.
        sNb.setProgress((int) total, (int) downSize, false);
        sNotification = sNb.build();
        sNotificationManager.notify(NOTIFY_ID, sNotification);
    }

    /**
     * 下载APK
     *
     * @param url
     * @param context
     */
    private static void downloadApk(String url, Context context) {
        // With a null URL nothing happens: there is no download and no failure callback, and the
        // 0% notification posted by clickUpdate stays.
        if (url != null) {
            DownloadUtil.get().download(url, "tengyun", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    // Success installs at once without clear(), so the listener and builder stay
                    // set.
                    realInstallApk(file, context);
                }

                @Override
                public void onDownloading(int progress, long total, long downSize) {
                    updateNotifycation(progress, total, downSize);
                }

                @Override
                public void onDownloadFailed() {
                    // Keeps the title, shows the failure text, removes the bar with setProgress(0,
                    // 0) and marks the notification auto-cancel.
                    sNb.setDefaults(0);
                    sNb.setContentText("下载失败");
                    sNb.setProgress(0, 0, false);
                    sNotification = sNb.build();
                    sNotification.flags = Notification.FLAG_AUTO_CANCEL;
                    sNotificationManager.notify(NOTIFY_ID, sNotification);
                    // Only a listener whose screen still waits for the download is told; one that
                    // has gone on (a background download, or a finished start screen) is not.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        if (appUpgradeListener != null && mActivity != null && !mActivity.isFinishing())
                            appUpgradeListener.onCheckError();
                    });
                }
            });
        }
    }

    /**
     * 检测版本更新
     *
     * @param context
     */
    public static void checkAppUpgrade(final Context context) {
        // The request runs on an IO thread and the result arrives on the main thread, so the
        // dialog and listener calls run on the UI thread.
        HttpManager.getInstance().tCloutApiService.checkVersion("android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A code other than "200" or an empty body is ignored: neither the dialog nor
                    // any listener callback follows.
                    if (response.Head.RspCode.equals("200") && response.Body != null) {
                        String version = VersionUtil.getVersionCode(TCloudApplication.getContext());
                        VersionEntity version_info = response.Body;
                        if (version_info != null) {
                            sVersionName = version_info.versionName;
                            // Both codes are parsed as integers, e.g. installed "12" against
                            // server "13" shows the dialog, while equal or lower reports
                            // noNewVersion; a non-numeric code throws, and RxJava sends that to
                            // the error consumer below.
                            if (Integer.parseInt(version) < Integer.parseInt(version_info.versionCode)) {
                                showUpdataDialog(context, version_info);
                            } else {
                                if (appUpgradeListener != null)
                                    appUpgradeListener.noNewVersion();
                            }
                        }
                    }
                }, error -> {
                    // Request and parsing failures both end here, and onCheckError is sent
                    // whatever state the activity is in.
                    if (appUpgradeListener != null)
                        appUpgradeListener.onCheckError();
                });
    }

    public static void showUpdataDialog(final Context context, VersionEntity version_info) {
        // 构造软件更新对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View v1 = View.inflate(context, R.layout.layout_app_update, null);
        TextView tvVersionCode = v1.findViewById(R.id.tv_version_code);
        TextView tvUpgradeInfo = v1.findViewById(R.id.tv_upgrade_info);
        TextView tvUpgradeNotNow = v1.findViewById(R.id.tv_upgrade_not_now);
        Button btnUpgrade = v1.findViewById(R.id.btn_upgrade);

        // Back and outside taps do nothing, so only the upgrade button, or the not-now link when
        // shown, closes the dialog.
        builder.setCancelable(false);
        builder.setView(v1);
        dialog = builder.create();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Raw pixel sizes, applied after create() and before show().
        layoutParams.width = 227;
        layoutParams.height = 290;
        window.setAttributes(layoutParams);

        // Shown before the views are filled; with a null version_info it stays up with empty texts
        // and no click handlers.
        dialog.show();

        if (version_info != null) {
            tvVersionCode.setText(String.format(context.getString(R.string.new_version_code), version_info.versionName));
            tvUpgradeInfo.setText(version_info.updateMessage);
            btnUpgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both permissions are needed; after a request, a partial grant returns at
                    // once, so the dialog stays open and no download starts.
                    if (!XXPermissions.isGranted(context, "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.POST_NOTIFICATIONS")) {
                        XXPermissions.with(context)
                                // 申请多个权限
                                .permission("android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.POST_NOTIFICATIONS")
                                .interceptor(new PermissionInterceptor())
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (!all) {
                                            return;
                                        }
                                        // Stored so that a later "refresh" UpdateVersionEvent can
                                        // rerun clickUpdate with the same values.
                                        mContext=context;
                                        AppUpgradeHelper.version_info=version_info;
                                        clickUpdate(dialog,context,version_info);

                                    }
                                });
                    }else{
                        mContext=context;
                        AppUpgradeHelper.version_info=version_info;
                        clickUpdate(dialog,context,version_info);
                    }

                }
            });
            // The not-now link appears when Wi-Fi is unavailable or the update is not forced
            // (isUpdate other than "1"), so a forced update on Wi-Fi offers only the upgrade
            // button.
            if (!NetworkUtil.isWifiAvailable(context) || !"1".equals(version_info.isUpdate)) {
                tvUpgradeNotNow.setVisibility(View.VISIBLE);
                tvUpgradeNotNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (appUpgradeListener != null)
                            appUpgradeListener.upgradeCanceled();
                    }
                });
            }
        }
    }
    /**
     * Fires only for an instance registered with EventBus; it reuses the static dialog, context
     * and version, and the last two are null until the upgrade button has started a download once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickUpdateVersion(UpdateVersionEvent event){
        if("refresh".equals(event.getAction())){
            clickUpdate(dialog,mContext,version_info);
        }
    }

    /**
     * Posts the 0% notification through the application context, so it does not depend on the
     * dialog's activity; the download then continues while upgradeConfirmed reports whether
     * isUpdate is "1", without waiting for it to finish.
     */
    public static void clickUpdate(AlertDialog dialog, Context context, VersionEntity version_info) {
        dialog.dismiss();
        initDownLoadNotification(context.getApplicationContext());
        downloadApk(version_info.downloadUrl, context);
        if (appUpgradeListener != null)
            appUpgradeListener.upgradeConfirmed("1".equals(version_info.isUpdate));
    }

    /**
     * Drops the builder, notification, listener and manager, so the next initDownLoadNotification
     * rebuilds them from scratch.
     */
    private static void clear(Context context) {
        if (sNotification != null) {
            sNotification = null;
        }

        if (sNb != null) {
            sNb = null;
        }

        if (appUpgradeListener != null) {
            appUpgradeListener = null;
        }

        if (sNotificationManager != null) {
            sNotificationManager = null;
        }

    }

    /**
     * 安装下载的APK文件
     *
     * @param context
     */
    public static void installAPK(File file, Context context) {
        // Because clear() runs first, realInstallApk then finds no manager and leaves any posted
        // notification in place.
        clear(context);
        realInstallApk(file, context);
    }

    /**
     * 实际调用安装APK文件的操作
     *
     * @param file
     * @param context
     */
    private static void realInstallApk(File file, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uriForFile = FileProvider.getUriForFile(context,
                    "net.drarorel.tCloud.provider", file);
            intent.setDataAndType(uriForFile,
                    "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);

        // Recorded only after the installer activity has been started.
        SharedPfUtil.setParam(context,"app_first_open",true);

        if (sNotificationManager != null) {
            sNotificationManager.cancel(0);        //安装APK时，取消通知
        }
    }

    /**
     * 弹出对话框
     */
    public static void showAlert(Context context, String title, String desc, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(desc);
        builder.setPositiveButton("确定", onClickListener);
        builder.setCancelable(false);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.create().show();
    }

    /**
     * Every call in this class is made on the main thread: the check result through observeOn, the
     * download failure through scheduleDirect, and the rest from clicks.
     */
    public interface AppUpgradeListener {
        void noNewVersion();

        void onCheckError();

        void upgradeConfirmed(boolean forceUpgrade);

        void upgradeCanceled();
    }

}
