/*
 * Hosts one fragment chosen by the integer extra key_fragment, passing the remaining extras
 * through to that fragment's newInstance and swapping it into fragmentContent.
 */
package com.drarorel.android.live.mvp.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.drarorel.android.live.R;
import com.drarorel.android.live.mvp.fragment.LiveFragment;
import com.drarorel.android.live.mvp.fragment.MyLivedFragment;
import com.drarorel.android.live.mvp.fragment.RoomFragment;
import com.drarorel.android.live.mvp.fragment.WebFragment;
import com.king.base.util.LogUtils;

/**
 * 功能: 内容显示中转站
 */
public class ContentActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content);
        swichFragment(getIntent());
    }

    public void swichFragment(Intent intent) {
        // A missing key_fragment reads as 0, which matches no case and only logs.
        int key = intent.getIntExtra("key_fragment", 0);
        switch (key) {
            case 2:
                replaceFragment(LiveFragment.newInstance(intent.getStringExtra("key_title"), intent.getStringExtra("key_slug"), intent.getBooleanExtra("key_is_tab_live", false)));
                break;
            case 3:
                String title = intent.getStringExtra("key_title");
                replaceFragment(WebFragment.newInstance(intent.getStringExtra("key_url"), title));
                break;
            case 8:
                replaceFragment(MyLivedFragment.newInstance(intent.getStringExtra("key_title"), intent.getStringExtra("key_slug"), intent.getBooleanExtra("key_is_tab_live", false)));
                break;
            case 1:
                // roomType defaults to 100 when absent and is passed on as text, so the fragment
                // receives "100".
                replaceFragment(RoomFragment.newInstance(intent.getStringExtra("key_uid"), intent.getIntExtra("roomType", 100) + "", intent.getStringExtra("key_cover")));
                break;
            default:
                // Logs the key in hexadecimal, so an unknown key of 10 is logged as "a"; nothing
                // is added to the container.
                LogUtils.d("Not found fragment:" + Integer.toHexString(key));
        }
    }

    /**
     * 替换主Fragment
     *
     * @param fragment
     */
    public void replaceFragment(Fragment fragment) {
        replaceFragment(R.id.fragmentContent, fragment);
    }

    public void replaceFragment(int layoutId, Fragment fragment) {
        // Replaces whatever fragment the container held; commit schedules the transaction rather
        // than running it at once.
        getSupportFragmentManager().beginTransaction().replace(layoutId, fragment).commit();
    }
}
