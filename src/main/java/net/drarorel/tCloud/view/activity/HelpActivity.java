/*
 * Shows a help screen with two swipeable tabs, each holding a HelpFragment built from index 0 or
 * 1. The title bar gets a back icon that finishes the activity. initData builds the tab titles and
 * fragments, hands them to MyTabAdapter on the ViewPager, and links the TabLayout to that pager.
 * onCreate binds the annotated view fields through ButterKnife, and getCallIntent is how callers
 * build the Intent that opens the screen.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.MyTabAdapter;
import net.drarorel.tCloud.view.fragment.HelpFragment;
import net.drarorel.tCloud.view.widget.TitleBar;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.tablayout_ac_help)
    TabLayout mTablayoutAcHelp;
    @BindView(R.id.vp_ac_binding)
    ViewPager mVpAcBinding;
    private MyTabAdapter mAdapter;
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments;

    /**
     * Puts no extras in the Intent, so the screen needs nothing from the caller.
     */
    public static Intent getCallIntent(Context context) {
        return new Intent(context, HelpActivity.class);

    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(getString(R.string.text_user_action_help));
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Titles and fragments are added in the same order, so the first title goes with the
        // fragment made from index 0 and the second with index 1.
        mTitles.add(getString(R.string.text_login_or_bind));
        mTitles.add(getString(R.string.text_action_help));
        mFragments = new ArrayList<>();
        mFragments.add(HelpFragment.newInstance(0));
        mFragments.add(HelpFragment.newInstance(1));
        mAdapter = new MyTabAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mVpAcBinding.setAdapter(mAdapter);
        // Runs after setAdapter, so the tabs are built from the pager's pages and then follow its
        // swipes.
        mTablayoutAcHelp.setupWithViewPager(mVpAcBinding);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills mTablayoutAcHelp and mVpAcBinding, which stay null until this binding runs and are
        // read by initData.
        ButterKnife.bind(this);

    }
    @Override
    protected int setLayoutResouceId() {

        return R.layout.activity_help;
    }
}
