/*
 * A Subscriber whose callbacks all do nothing except onError, which logs a warning so failures are
 * not lost silently.
 */
package com.drarorel.android.live.bean.response;

import android.util.Log;

import rx.Subscriber;

/**
 * 直播模块请求的订阅者基类（RxJava 1），子类按需覆写并调用 super
 */
public class SimpleObserver<T> extends Subscriber<T> {
    private static final String TAG = "SimpleObserver";

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "onError: " + e);
    }

    @Override
    public void onCompleted() {
    }
}
