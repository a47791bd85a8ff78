/*
 * Registers a lifecycle callback on the application. When any activity is destroyed, the callback
 * reads three private view fields of the InputMethodManager by reflection and clears each one that
 * points to a view of that activity. fixFocusedViewLeak is called with the Application; on other
 * API levels it returns without registering anything.
 */
package net.drarorel.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * InputMethodManager 在 Android 4.4–5.1 上持有已销毁 Activity 的焦点 View。Activity 销毁时清除这些引用；
 * 其他版本的系统没有这个问题，不做处理。
 */
public class IMMLeaks {

    /**
     * Private InputMethodManager field names looked up by reflection; a name the running system
     * lacks is skipped.
     */
    private static final String[] FIELDS = {"mServedView", "mNextServedView", "mCurRootView"};

    public static void fixFocusedViewLeak(Application application) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }
        // Fetched once and captured by the callback for every later destroy.
        final InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                for (String name : FIELDS) {
                    try {
                        Field field = InputMethodManager.class.getDeclaredField(name);
                        field.setAccessible(true);
                        Object view = field.get(imm);
                        // Only views whose context is exactly the destroyed activity are cleared;
                        // a view created with a wrapping context does not match this identity
                        // test.
                        if (view instanceof View && ((View) view).getContext() == activity) {
                            field.set(imm, null);
                        }
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // 该系统版本没有这个字段
                    }
                }
            }

            // The remaining callbacks are required by the interface and do nothing.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
        });
    }
}
