/*
 * First-launch guide. Its start button records app_first_open as false and reopens SplashActivity
 * with "from" set to "GuideActivity". It then finishes, so back does not return to the guide.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.os.Bundle;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.ActivityController;
import net.drarorel.utils.SharedPfUtil;

/**
 * 首次启动的引导页：点击“立即体验”后不再显示引导，并回到启动页继续（登录或首页）。
 */
public class GuideActivity extends ActivityController {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_guide_start).setOnClickListener(v -> {
            SharedPfUtil.setParam(this, "app_first_open", false);
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("from", GuideActivity.class.getSimpleName());
            startActivity(intent);
            finish();
        });
    }
}
