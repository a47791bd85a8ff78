/*
 * Shows the user's collections as two swipeable tabs, manuscripts first and articles second, with
 * a back arrow that closes the screen. initData builds the fragment and title lists, hands them to
 * the pager adapter, and links the tab strip to the pager.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.MyTabAdapter;
import net.drarorel.tCloud.view.fragment.ArticalCollectionFragment;
import net.drarorel.tCloud.view.fragment.ManuscriptCollectionFragment;
import net.drarorel.tCloud.view.widget.TitleBar;

/**
 * My collections in two tabs: collected manuscripts and collected articles, each a
 * CollectionFragment that loads its own type.
 */
public class CollectionNewActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("我的收藏");
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // fragments and titles are paired by index, so a new tab needs an entry at the same
        // position in both lists.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ManuscriptCollectionFragment());
        fragments.add(new ArticalCollectionFragment());
        List<String> titles = new ArrayList<>();
        titles.add("稿件");
        titles.add("文献");
        mViewPager.setAdapter(new MyTabAdapter(getSupportFragmentManager(), fragments, titles));
        // Called after setAdapter, so the tab strip is built from the two pages just set.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_collection_new;
    }
}
