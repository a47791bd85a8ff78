/*
 * Screen shown when no binding exists. Its button handler opens BindingActivity, and a back press
 * must be repeated within two seconds to close the app.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

public class NoBindActivity extends BaseActivity {
    /**
     * Static, so the pending-exit state is shared by every instance; a timer thread resets it.
     */
    private static Boolean isExit = false;
    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title-bar back arrow goes through the same double-press check as the
                // hardware key, passing a null event.
                onKeyDown(KeyEvent.KEYCODE_BACK,null);
            }
        });
        titleBar.setTitle("掌上腾云");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            exitBy2Click();
        // Every key, back included, returns false, and super is not called.
        return false;
    }

    /**
     * 双击返回键退出
     */
    private void exitBy2Click() {
        Timer timer = null;
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // After 2000 ms the timer clears the flag, so a second press later than that starts
            // over.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后取消退出状态

        } else {
            finish();
            // Ends the whole process after finishing this activity.
            System.exit(0);
        }
    }

    public void bindInstant(View view) {
        Intent intent = new Intent(this, BindingActivity.class);
        //传递来源页面标识
        String fromActivity = getIntent().getStringExtra("from");
        intent.putExtra("from", fromActivity);
        startActivity(intent);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_no_bind;
    }
}
