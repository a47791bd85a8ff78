/*
 * Runs once per process: it records itself in a static field, tracks live activities through
 * lifecycle callbacks, builds the Dagger ApplicationComponent, then initializes Fresco, JPush, X5
 * and the crash handler in that order. The static getters return null, or an empty list, until
 * onCreate has run, so code reached before then cannot rely on them.
 */
package net.drarorel.tCloud;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.assistant.handler.CrashHandler;
import net.drarorel.tCloud.assistant.helper.X5Helper;
import net.drarorel.tCloud.dagger.component.ApplicationComponent;
import net.drarorel.tCloud.dagger.component.DaggerApplicationComponent;
import net.drarorel.tCloud.dagger.module.ApplicationModule;

/**
 * 应用入口：保存全局上下文与打开的 Activity 列表（最后一个为最上层），构建全局依赖并初始化各 SDK。
 */
public class TCloudApplication extends Application {

    public static TCloudApplication application;

    /**
     * Activities are appended when created and removed when destroyed, so the list holds the live
     * activities in creation order. getActivityList returns this list itself, so a caller that
     * changes it changes the tracking.
     */
    private static final List<Activity> activityList = new ArrayList<>();

    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        activityList.clear();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });
        // Built once here, and ApplicationModule receives this Application as its context;
        // getApplicationComponent returns null if it is called before onCreate.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        //图片加载（Java 堆内存缓冲，不依赖原生库）
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build());
        //推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //X5 内核
        X5Helper.initX5(this);
        //闪退处理
        CrashHandler.getInstance().init();
    }

    public static Context getContext() {
        return application;
    }

    public static TCloudApplication getInstance() {
        return application;
    }

    public static List<Activity> getActivityList() {
        return activityList;
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
