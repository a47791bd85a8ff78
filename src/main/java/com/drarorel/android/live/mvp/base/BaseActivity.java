/*
 * Base for activities: onCreate sets the layout from getRootViewId, then calls initUI and then
 * initData, so subclasses look up views in initUI and fill them in initData. Static helpers wrap
 * the default EventBus, and toSetList merges lists under a class-wide lock.
 */
package com.drarorel.android.live.mvp.base;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 得到当前界面的视图ID
     */
    public abstract int getRootViewId();

    /**
     * 初始化UI
     */
    public abstract void initUI();


    /**
     * 初始化数据
     */
    public abstract void initData();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, or view lookups made there return null.
        setContentView(getRootViewId());
        initUI();
        initData();
    }

    public void setContentView(int id) {
        super.setContentView(id);
    }

    @SuppressWarnings("所有对象要同步进行，请调用该方法")
    public <T> void toSetList(List<T> base, List<T> update, boolean append) {
        if (base != null && update != null) {
            // The lock is BaseActivity.class, shared by every activity instance but separate from
            // BaseFragment's lock. With append false, base [a,b] and update [c] end as [c]; with
            // true, as [a,b,c].
            synchronized (BaseActivity.class) {
                if (!append) {
                    base.clear();
                }
                base.addAll(update);
            }
        }
    }

    public static void registerEvent(Object object) {
        EventBus.getDefault().register(object);
    }

    public static void unregisterEvent(Object object) {
        EventBus.getDefault().unregister(object);
    }

    /**
     * 发布事件,所有订阅该事件消息的onEventMainThread(T event)方法将会被调用
     */
    public static void sendEvent(Object object) {
        EventBus.getDefault().post(object);
    }


    public Application getApp(){
        return getApplication();
    }
}
