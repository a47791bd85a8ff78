/*
 * Holds a reference to the live home activity passed in at construction.
 */
package com.drarorel.android.live.mvp.presenter;

import com.drarorel.android.live.mvp.activity.LiveHomeActivity;

public class LiveHomePresenter {

    private LiveHomeActivity liveHomeActivity;

    public LiveHomePresenter(LiveHomeActivity liveHomeActivity) {
        this.liveHomeActivity = liveHomeActivity;
    }

    public void getAllCategories() {
    }
}
