/*
 * Startup screen that holds back all third-party SDK setup until the user accepts a one-time
 * agreement dialog, then decides where to go. Acceptance is stored as "no_show_agreement_dialog"
 * in the "dialogSp" preferences, so later launches go straight to initSDK, while declining ends
 * the process. initSDK registers two deep-link handlers and then routes an incoming link, closes a
 * relaunch that only brought the task forward, or asks the link SDK to replay a deferred link.
 * Without a link, the upgrade check's listener callbacks or the permission result end in
 * normalStart, which opens the guide or login screen.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.ReplayCallback;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.helper.AppUpgradeHelper;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.feature.ui.user.about.HomeAgreementDialog;
import net.drarorel.tCloud.view.activity.base.ActivityController;
import net.drarorel.tCloud.view.event.UpdateVersionEvent;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.IMMLeaks;
import net.drarorel.utils.SharedPfUtil;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 应用启动页
 */
public class SplashActivity extends ActivityController implements AppUpgradeHelper.AppUpgradeListener {

    /**
     * Set by the first onSuccess replay callback, so any later success callback returns at once
     * instead of routing again.
     */
    private boolean flag;

    /**
     * Request code matched in onRequestPermissionsResult; results for any other code are ignored
     * there.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 2;
    private SharedPreferences sharedPreferences;
    /**
     * Refers to this activity; its get() result is what AppUpgradeHelper receives as the activity
     * for upgrade checks and as the listener.
     */
    private final WeakReference<SplashActivity> weakSplashActivity = new WeakReference<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        sharedPreferences = getSharedPreferences("dialogSp", Context.MODE_PRIVATE);
        // The flag defaults to false, so a fresh install shows the dialog and defers every SDK
        // call until the user confirms.
        if (!sharedPreferences.getBoolean("no_show_agreement_dialog", false)){
            agreementDialog();
        } else {
            initSDK();
        }
    }

    /**
     * Reached only from onCreate after earlier acceptance or from the confirm button. initMoLian
     * runs here before the upgrade listener is registered.
     */
    private void initSDK(){
        IMMLeaks.fixFocusedViewLeak(TCloudApplication.application);
        JMLinkAPI.getInstance().setDebugMode(true);
        JMLinkAPI.getInstance().init(TCloudApplication.getContext());
        JMLinkAPI.getInstance().registerWithAnnotation();
        //分享初始化
        UMShareAPI.get(TCloudApplication.getContext());
        //LitePal数据库初始化
        LitePal.initialize(TCloudApplication.getContext());
        //数据统计初始化
        JAnalyticsInterface.init(TCloudApplication.getContext());
        //设置开启日志,发布时请关闭日志
        JAnalyticsInterface.setDebugMode(true);
        // 使用统计分析
        JAnalyticsInterface.setAnalyticsReportPeriod(TCloudApplication.getContext(), 10);
        initMoLian(this);
        //设置闪退日志上传
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // Registers this activity as the upgrade listener, so the noNewVersion, onCheckError,
        // upgradeCanceled and upgradeConfirmed callbacks come back here.
        AppUpgradeHelper.setAppUpgradeListener(this, weakSplashActivity.get());
    }

    private void agreementDialog(){
        HomeAgreementDialog dialog = new HomeAgreementDialog(this);
        // Back presses and outside taps cannot dismiss it; only the two buttons close it.
        dialog.setCancelable(false);

        Resources resources = getResources();
        String content_start = resources.getString(R.string.dialog_home_agreement_content_start);
        String content_user_click = resources.getString(R.string.dialog_home_agreement_content_user_click);
        String content_and = resources.getString(R.string.dialog_home_agreement_content_and);
        String content_privacy_click = resources.getString(R.string.dialog_home_agreement_content_privacy_click);
        String content_end = resources.getString(R.string.dialog_home_agreement_content_end);

        dialog.setContent(content_start, content_user_click, content_and, content_privacy_click, content_end, this);
        dialog.getSureView().setOnClickListener(v -> {
            dialog.cancel();
            // The flag is saved before initSDK, so the dialog is skipped on every later launch.
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("no_show_agreement_dialog",true);
            edit.apply();
            initSDK();
        });
        dialog.getCancelView().setOnClickListener(v -> {
            dialog.cancel();
            // Declining closes every activity in the task and then ends the process, so no SDK is
            // initialized.
            finishAffinity();
            System.exit(0);
        });
        dialog.show();
    }

    /**
     * Both handlers open HomeActivity when a current magazine exists and LoginActivity otherwise,
     * tagging start_manner 1 for magazine links and 2 for article links. Each map key and value is
     * cast to String, so a non-String entry throws ClassCastException, and nothing starts when the
     * map is null.
     */
    private void register(Context context) {
        JMLinkAPI.getInstance().register("tcloud_magazine_key", (map, uri) -> {
            Intent intent;
            if (null != LoginUserHelp.getInstance().getCurrentMagazine()) {
                intent = new Intent(context, HomeActivity.class);
            } else {
                intent = new Intent(context, LoginActivity.class);
            }
            intent.putExtra("start_manner", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Iterator<?> iterator;
            if (null != map) {
                for (iterator = map.entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
                    intent.putExtra((String) entry.getKey(), (String) entry.getValue());
                }
                context.startActivity(intent);
            }
        });

        JMLinkAPI.getInstance().register("tcloud_article_key", (map, uri) -> {
            Intent intent;
            if (null != LoginUserHelp.getInstance().getCurrentMagazine()) {
                intent = new Intent(context, HomeActivity.class);
            } else {
                intent = new Intent(context, LoginActivity.class);
            }
            intent.putExtra("start_manner", 2);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Iterator<?> iterator;
            if (null != map) {
                for (iterator = map.entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
                    intent.putExtra((String) entry.getKey(), (String) entry.getValue());
                    // Written inside the loop, so the Uri extra is attached only when the map has
                    // at least one entry; later iterations overwrite the same extra.
                    intent.putExtra("Uri", uri);
                }
                context.startActivity(intent);
            }
        });

    }

    /**
     * Called from onDestroy, so the SDK no longer holds these handlers, which capture the context
     * given to register.
     */
    private static void unregister() {
        JMLinkAPI.getInstance().unregister("tcloud_magazine_key");
        JMLinkAPI.getInstance().unregister("tcloud_article_key");
    }

    /**
     * Handles three launch cases in order: a link URI in the intent, a relaunch that only brought
     * the existing task forward, and a plain launch where the SDK may replay a deferred link.
     */
    private void initMoLian(Context context) {
        register(this);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (null != uri) {
            // An article link with an empty mw_mk gets the article key filled in, so the router
            // picks the tcloud_article_key handler: ...?paperID=7&mw_mk=&a=1 becomes
            // ...?paperID=7&mw_mk=tcloud_article_key&a=1. Every "mw_mk=" in the string is
            // replaced.
            if (uri.toString().contains("paperID") && uri.toString().contains("mw_mk=&")) {
                uri = Uri.parse(uri.toString().replace("mw_mk=", "mw_mk=tcloud_article_key"));
                JMLinkAPI.getInstance().router(uri);
            } else {
                JMLinkAPI.getInstance().router(uri);
            }
            finish();
        } else {
            // The task already existed and was only moved to the front, so its screens are shown
            // and the splash just closes.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
            } else {
                JMLinkAPI.getInstance().replay(new ReplayCallback() {
                    @Override
                    public void onFailed() {
                        if (!GuideActivity.class.getSimpleName().equals(getIntent().getStringExtra("from"))){
                            AppUpgradeHelper.checkAppUpgrade(weakSplashActivity.get());
                        } else {
                            Intent i;
                            if (null != LoginUserHelp.getInstance().getCurrentMagazine()) {
                                i = new Intent(context, HomeActivity.class);
                            } else {
                                i = new Intent(context, LoginActivity.class);
                            }
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                            finish();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (flag) {
                            return;
                        }
                        flag = true;
                        // A null LoginUser instance leaves the splash open with no navigation; an
                        // empty user ID goes through commonOpenApp, and a set user ID only closes
                        // the splash.
                        if (LoginUser.getInstance() != null) {
                            if (TextUtils.isEmpty(LoginUser.getInstance().getUserID())) {
                                commonOpenApp();
                            } else {
                                finish();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Same split as onFailed, except that the guide case goes through normalStart.
     */
    private void commonOpenApp() {
        if (!GuideActivity.class.getSimpleName().equals(getIntent().getStringExtra("from"))){
            AppUpgradeHelper.checkAppUpgrade(weakSplashActivity.get());
        } else {
            normalStart();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the first requested permission acts; a denial or an empty result leaves
        // the screen as is.
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!GuideActivity.class.getSimpleName().equals(getIntent().getStringExtra("from"))){
                    EventBus.getDefault().post(new UpdateVersionEvent("updateVersion"));
                } else {
                    normalStart();
                }
            }
        }
    }

    public void normalStart() {
        // app_first_open defaults to true, so the guide shows until that preference holds false;
        // both branches finish the splash so back does not return to it.
        if (SharedPfUtil.getParam(this, "app_first_open", true)) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * The error, no-update and cancel outcomes all continue to normalStart.
     */
    @Override
    public void noNewVersion() {
        normalStart();
    }

    @Override
    public void onCheckError() {
        normalStart();
    }

    @Override
    public void upgradeCanceled() {
        normalStart();
    }

    @Override
    public void upgradeConfirmed(boolean isDownloadBackground) {
        // A foreground download keeps the user on the splash; only a background download moves on.
        if (!isDownloadBackground) {
            normalStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }
}
