/*
 * Shows the live-settings menu. It loads the signed-in LoginUser through SerializeUtil and turns
 * its realNameAuthen code into a status label. It then wires the back arrow and three rows:
 * identity verification, the service agreement, and the user's own lives. All setup happens in
 * initUI, and initData is empty.
 */
package com.drarorel.android.live.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarorel.android.live.R;
import com.drarorel.android.live.mvp.base.BaseActivity;

import net.drarorel.user.LoginUser;
import net.drarorel.utils.SerializeUtil;

public class LiveSettingActivity extends BaseActivity {

    ImageView ivLeft;
    private Context context;
    private TextView tvTitle;
    private LinearLayout authentication_layout;
    private LinearLayout live_service_settlement;
    private LinearLayout myLiveLayout;
    private TextView authentication_statue;
    private LoginUser loginUser;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LiveSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_live_setting;
    }

    @Override
    public void initUI() {
        context = this;
        // loginUser is dereferenced on the next lines, so a stored user must exist before this
        // screen opens.
        loginUser = SerializeUtil.deSerializeObjectInGson(this, LoginUser.class);
        ivLeft = findViewById(R.id.ivLeft);
        tvTitle = findViewById(R.id.tvTitle);
        authentication_layout = findViewById(R.id.authentication_layout);
        live_service_settlement = findViewById(R.id.live_service_settlement);
        myLiveLayout = findViewById(R.id.myLiveLayout);

        authentication_statue = findViewById(R.id.authentication_statue);
        // A null code or "-1" shows "未通过", while "0", "1" and "2" map to "未认证", "审核中" and "通过".
        // Any other code sets no text, so the label keeps its layout default.
        if (loginUser.realNameAuthen != null && !loginUser.realNameAuthen.equals("-1")) {
            if (loginUser.realNameAuthen.equals("0")) {
                authentication_statue.setText("未认证");
            } else if (loginUser.realNameAuthen.equals("1")) {
                authentication_statue.setText("审核中");
            } else if (loginUser.realNameAuthen.equals("2")) {
                authentication_statue.setText("通过");
            }
        } else {
            authentication_statue.setText("未通过");
        }

        tvTitle.setText(R.string.live_setting);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveSettingActivity.this.finish();
            }
        });

        authentication_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthenticationActivity.startActivity(LiveSettingActivity.this);
            }
        });
        live_service_settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ContentActivity chooses its page from key_fragment. Value 3 here comes with a
                // title and a local asset URL for service.html.
                Intent intent = new Intent(context, ContentActivity.class);
                intent.putExtra("key_fragment", 3);
                intent.putExtra("key_title", "服务协议");
                intent.putExtra("key_url", "file:///android_asset/service.html");
                context.startActivity(intent);
            }
        });
        myLiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Value 8 is sent with an empty title and an empty slug, with no URL.
                Intent intent = new Intent(context, ContentActivity.class);
                intent.putExtra("key_fragment", 8);
                intent.putExtra("key_title", "");
                intent.putExtra("key_slug", "");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }
}
