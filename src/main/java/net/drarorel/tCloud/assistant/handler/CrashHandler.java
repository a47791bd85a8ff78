/*
 * Installs itself as the default handler for uncaught exceptions on every thread. When one
 * arrives, a helper thread with its own Looper prints the stack trace, or shows a Toast when the
 * Throwable is null. Meanwhile the crashing thread spins for 1.5 seconds, then finishes every
 * tracked Activity and exits. init() must run first so that mContext is set.
 */
package net.drarorel.tCloud.assistant.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import cn.magicwindow.Session;

import java.util.List;

import net.drarorel.tCloud.TCloudApplication;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context mContext;

    private static CrashHandler sInstance = new CrashHandler();

    /** 保证只有一个CrashHandler实例 */
    private CrashHandler() {}

    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance() {
        return sInstance;
    }

    /**
     * 初始化
     */
    public void init() {
        //设置为系统默认的UncaughtException处理器
        Thread.currentThread().setDefaultUncaughtExceptionHandler(this);

        // The exit path casts this value to TCloudApplication, so getContext() has to return the
        // application instance.
        mContext = TCloudApplication.getContext();
    }

    @Override
    public void uncaughtException(Thread thread, final Throwable e) {
        long time = System.currentTimeMillis();
        new Thread() {
            @Override
            public void run() {
                // prepare() and loop() give this new thread a message queue, which a Toast needs
                // off the main thread; loop() does not return, so the thread lives until the
                // process exits.
                Looper.prepare();

                if(e != null){
                    e.printStackTrace();
                }else{
                    Toast.makeText(mContext, "程序出现异常，即将退出", Toast.LENGTH_SHORT).show();
                }

                Looper.loop();
            }
        }.start();

        // Holds the crashing thread here so the helper thread has about 1.5 s to print or show its
        // Toast; System.exit ends the loop.
        while (true) {
            if (System.currentTimeMillis() - time >= 1500) {//当时间差达到1.5s时退出程序
                TCloudApplication application = ((TCloudApplication) mContext);
                List<Activity> activityList = application.getActivityList();
                for (Activity activity : activityList) {
                    activity.finish();
                }
                activityList.clear();
                Session.onKillProcess();
                System.exit(0);
            }
        }
    }
}
