/*
 * Screen showing three kinds of messages under a title bar; the back arrow finishes it, and each
 * of the three entry handlers opens MessageCenterActivity.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.View;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

public class NotificationCenterActivity extends BaseActivity{

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_notification_center;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setViews() {
        super.setViews();
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        // Finishing removes this screen and returns to the activity that started it.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击返回按钮的事件处理
                NotificationCenterActivity.this.finish();
            }
        });
        titleBar.setTitle(R.string.message_center);
    }

    /**
     * All three handlers build the same Intent with no extras, so the opened screen gets nothing
     * that tells it which entry was tapped.
     */
    public void systemNotify(View view){
        //系统通知
        Intent intent = new Intent(this, MessageCenterActivity.class);
        startActivity(intent);

    }

    public void editorNotice(View view){
        //编辑通知
        Intent intent = new Intent(this, MessageCenterActivity.class);
        startActivity(intent);
    }

    public void internalMail(View view){
        //站内信
        Intent intent = new Intent(this, MessageCenterActivity.class);
        startActivity(intent);
    }
}
