/*
 * Shows account binding as two tabs in a ViewPager, one for e-mail and one for phone. initData
 * builds the tab titles and fragments in matching order and gives them to the adapter. After the
 * base onCreate, initViews connects the adapter, pager and tabs. The activity also builds the user
 * injection component for its fragments, closes itself on a "binding.finish" broadcast, and on
 * back opens the home screen when the stored bind flag is true.
 */
package net.drarorel.tCloud.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.dagger.HasComponent;
import net.drarorel.tCloud.dagger.component.DaggerUserComponent;
import net.drarorel.tCloud.dagger.component.UserComponent;
import net.drarorel.tCloud.dagger.module.UserModule;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.MyTabAdapter;
import net.drarorel.tCloud.view.fragment.BindByEmailFragment;
import net.drarorel.tCloud.view.fragment.BindByPhoneFragment;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

/**
 * 账号绑定
 */

public class BindingActivity extends BaseActivity implements HasComponent<UserComponent> {


    @BindView(R.id.tablayout_ac_binding)
    TabLayout mTablayoutAcBinding;
    @BindView(R.id.vp_ac_binding)
    ViewPager mVpAcBinding;
    private MBroadcastReceiver mBroadcastReceiver;
    /**
     * Read from shared preferences in every onResume, so it picks up a binding completed while
     * this screen was open.
     */
    private Boolean isBind;
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments;
    private MyTabAdapter mAdapter;
    private UserComponent userComponent;
    public static final String REGISTERED_MAG = "registered_magazines";

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("账号绑定");
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a successful bind the user is sent to HomeActivity instead of back; either
                // way this screen closes.
                if (isBind){
                    Intent intent = new Intent(BindingActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mBroadcastReceiver = new MBroadcastReceiver();
        // Any sender of "binding.finish" closes this screen; the receiver is unregistered in
        // onDestroy.
        registerReceiver(mBroadcastReceiver, new IntentFilter("binding.finish"));
        mTitles.add(getString(R.string.text_bind_by_email));
        mTitles.add(getString(R.string.text_bind_by_phone));
        // The caller's "from" extra is passed unchanged to both fragments.
        String from_activity = getIntent().getStringExtra("from");
        mFragments = new ArrayList<>();
        // Fragment order has to match mTitles: position 0 is e-mail and position 1 is phone.
        mFragments.add(BindByEmailFragment.newInstance(from_activity));
        mFragments.add(BindByPhoneFragment.newInstance(from_activity));
        mAdapter = new MyTabAdapter(getSupportFragmentManager(), mFragments, mTitles);
    }

    @Override
    protected void setViews() {
        super.setViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver!=null)
            unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component is built before super.onCreate, so getComponent already returns it during
        // the base setup and whenever the fragments ask for it.
        this.initializeInjector();
        super.onCreate(savedInstanceState);
        // Needs mAdapter from initData and the bound views, so it runs after super.onCreate.
        initViews();


    }

    @Override
    protected void onResume() {
        super.onResume();
        isBind = SharedPfUtil.getParam(this, "bind", false);
    }

    private void initViews() {
        mVpAcBinding.setAdapter(mAdapter);
        mTablayoutAcBinding.setupWithViewPager(mVpAcBinding);
    }


    /**
     * Initializes this activity's injector.
     */
    private void initializeInjector() {
        // Combines the application-wide component, this activity's module and a new UserModule.
        this.userComponent = DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .userModule(new UserModule())
                .build();
    }

    @Override
    public UserComponent getComponent() {
        return userComponent;
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_binding;
    }

    class MBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
