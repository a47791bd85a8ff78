/*
 * Screen for an ongoing live session that shows the saved user's name and avatar and offers two
 * actions: return, which just closes it, and delete, which passes the liveId from the launching
 * Intent to ExistLivePresenter. delSuccess closes the screen after deletion, and showProgress and
 * closeProgress manage a loading dialog around that request. onCreate configures the window to
 * stay awake and draw edge to edge before the base setup runs.
 */
package com.drarorel.android.live.mvp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.drarorel.android.live.R;
import com.drarorel.android.live.mvp.base.BaseActivity;
import com.drarorel.android.live.mvp.presenter.ExistLivePresenter;
import com.drarorel.android.live.utils.ProgressUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.drarorel.user.LoginUser;
import net.drarorel.utils.SerializeUtil;

public class ExistLiveActivity extends BaseActivity {

    /**
     * liveId travels in the Intent, so each instance keeps its own value, also after the
     * process is restored.
     */
    public static void startActivity(Context context, String liveId){
        context.startActivity(new Intent(context, ExistLiveActivity.class).putExtra("liveId", liveId));
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_exist_live;
    }

    TextView bakHome;
    TextView delLive;
    TextView etUsername;
    private Dialog dialog;
    LoginUser loginUser;
    private ExistLivePresenter existLivePresenter;
    CircleImageView civAvatar;

    @Override
    public void initUI() {
        existLivePresenter = new ExistLivePresenter(this);
        // The deserialized user supplies the name and avatar URL shown below.
        loginUser = SerializeUtil.deSerializeObjectInGson(this, LoginUser.class);
        bakHome = findViewById(R.id.bakHome);
        delLive = findViewById(R.id.delLive);
        etUsername = findViewById(R.id.etUsername);
        civAvatar = findViewById(R.id.civAvatar);
        etUsername.setText(loginUser.getPersonName());
        // Shows the default image while loading and on failure, and caches only the original
        // downloaded data on disk.
        Glide.with(this)
                .load(loginUser.headImageUrl)
                .placeholder(R.mipmap.live_default)
                .error(R.mipmap.live_default)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(civAvatar);
        bakHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        delLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Reads liveId from this instance's Intent, so it uses the value this screen was
              // started with.
              existLivePresenter.deleteLive(getIntent().getStringExtra("liveId"));
            }
        });
    }

    public void delSuccess(){
        finish();
    }

    /**
     * Keeps the dialog in a field so closeProgress can dismiss the same one.
     */
    public void showProgress(){
        dialog = ProgressUtils.createLoadingDialog(this, "加载中...");
    }

    public void closeProgress(){
        ProgressUtils.closeDialog(dialog);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Turns the screen on and keeps it on while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Android requires window features to be requested before content is added, so this and
        // the other window setup come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Status and navigation bar colors can be set only from API 21; the layout flags let
        // content extend under both bars, which are then made transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            //导航栏颜色也可以正常设置
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);

    }
}
