/*
 * Template for screens. onCreate colours the status bar, sets the layout returned by
 * setLayoutResouceId and finds the title bar. It then runs its hooks in a fixed order:
 * setupActivityComponent, ButterKnife binding, application-component injection, initTitleBar,
 * initData, setViews. Subclasses change behaviour by overriding these hooks rather than onCreate.
 * By default the layout is layout_base_titlebar and the title bar is hidden.
 */
package net.drarorel.tCloud.view.activity.base;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.dagger.component.ApplicationComponent;
import net.drarorel.tCloud.dagger.module.ActivityModule;
import net.drarorel.tCloud.view.widget.TitleBar;

public abstract class BaseActivity extends ActivityController {
    protected final String TAG = getClass().getSimpleName();

    /*全局上下文*/
    protected Context appContext;

    /*view*/
    protected TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = TCloudApplication.getContext();
        // setStatusBarColor exists only from API 21. The system-bar-backgrounds flag must be set
        // for the colour to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.titlebar_backgroud_blue));
        }
        // The layout must be in place before the findViewById and ButterKnife.bind calls below,
        // because both resolve against it.
        setContentView(setLayoutResouceId());
        super.onCreate(savedInstanceState);
        // Null when the subclass layout has no base_titlebar view; the default initTitleBar allows
        // for that.
        mTitleBar = (TitleBar) findViewById(R.id.base_titlebar);
        setupActivityComponent();
        ButterKnife.bind(this);
        // Injection runs before initData and setViews, so fields filled here can be used in those
        // hooks.
        getApplicationComponent().inject(this);
        initTitleBar(mTitleBar);
        initData();
        setViews();
    }

    /*获取依赖*/
    protected ApplicationComponent getApplicationComponent() {
        return ((TCloudApplication) getApplication()).getApplicationComponent();
    }

    protected ActivityModule getActivityModule() {
        // A new module is built on every call.
        return new ActivityModule(this);
    }

    protected void setupActivityComponent() {
    }

    /*初始化数据*/
    protected void initData() {
    }

    protected void setViews() {
    }

    /*设置布局文件*/
    protected int setLayoutResouceId() {
        return R.layout.layout_base_titlebar;
    }

    /**
     * commit only schedules the transaction; the fragment is added when the platform
     * FragmentManager runs it.
     */
    protected void addFragment(int contentFrameId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(contentFrameId, fragment);
        fragmentTransaction.commit();
    }

    /*设置titlebar*/
    protected void initTitleBar(TitleBar titleBar) {
        // The null check covers layouts that do not contain the title bar.
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog kept by LoadingUtil when the screen goes away.
        LoadingUtil.closeProgressDialog();
    }
}
