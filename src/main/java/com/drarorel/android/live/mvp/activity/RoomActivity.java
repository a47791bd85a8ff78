/*
 * Hosts one BannerRoomFragment. The "banner" intent extra is parsed from JSON with Gson into a
 * Banner, and the fragment is swapped into fragmentContent. The screen is kept on, and on API 19
 * and up the navigation bar is hidden in sticky immersive mode.
 */
package com.drarorel.android.live.mvp.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.drarorel.android.live.R;
import com.drarorel.android.live.bean.Banner;
import com.drarorel.android.live.mvp.base.BaseActivity;
import com.drarorel.android.live.mvp.fragment.BannerRoomFragment;
import com.google.gson.Gson;

public class RoomActivity extends BaseActivity {

    private BannerRoomFragment roomFragment;
    private Banner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 不锁屏
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getRootViewId() {
        return R.layout.content;
    }

    @Override
    public void initUI() {
        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing "banner" extra gives the fragment a
        // null Banner.
        roomFragment = BannerRoomFragment.newInstance(gson.fromJson(getIntent().getStringExtra("banner"), Banner.class));
        replaceFragment(R.id.fragmentContent, roomFragment);
    }

    @Override
    public void initData() {

    }

    /**
     * replace removes whatever fragment already sits in the container. commit schedules the
     * change, so it has not happened yet when this method returns.
     */
    public void replaceFragment(int root, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(root, fragment).commit();
    }

}
