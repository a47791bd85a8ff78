/*
 * Live home screen with a pager whose tab strip is hidden, a search button, a settings button and
 * a floating button that starts a broadcast flow. initUI wires the views and binds an adapter to
 * three lists that it creates; initData builds five placeholder categories and hands them to
 * onGetLiveCategory, which refills those lists so the adapter shows a single recommend page. The
 * floating button rereads the saved user on each tap and routes by verification status.
 */
package com.drarorel.android.live.mvp.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drarorel.android.live.R;
import com.drarorel.android.live.bean.LiveCategory;
import com.drarorel.android.live.mvp.base.BaseActivity;
import com.drarorel.android.live.mvp.fragment.RecommendFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.king.base.adapter.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.user.LoginUser;
import net.drarorel.utils.SerializeUtil;

public class LiveHomeActivity extends BaseActivity {

    @Override
    public int getRootViewId() {
        return R.layout.activity_live_home;
    }

    ImageView ivSearch;
    ImageView ivLeft;
    ImageView ivRight;
    TabLayout tabLayout;
    ImageView btnMore;
    ViewPager viewPager;
    FloatingActionButton fab;
    private List<LiveCategory> listCategory;
    private List<CharSequence> listTitle;
    private List<Fragment> listData;
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    LoginUser loginUser;


    @Override
    public void initUI() {
        ivLeft = findViewById(R.id.ivLeft);
        ivSearch = findViewById(R.id.ivSearch);
        ivRight = findViewById(R.id.ivRight);
        tabLayout = findViewById(R.id.tabLayout);
        btnMore = findViewById(R.id.btnMore);
        viewPager = findViewById(R.id.viewPager);
        fab = findViewById(R.id.fab);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.startActivity(LiveHomeActivity.this);
                overridePendingTransition(R.anim.slide_bottom_in,0);
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Reloads the user on each tap, so a status written by
                    // AuthenticationActivity.onCompleted takes effect without restarting this
                    // screen.
                    loginUser = SerializeUtil.deSerializeObjectInGson(LiveHomeActivity.this, LoginUser.class);
                    // Status "-1" or "0" opens the verification form and any other value opens
                    // LiveInfoActivity; a null user or status throws, which the catch below only
                    // logs, so nothing opens.
                    if (loginUser.realNameAuthen.equals("-1") || loginUser.realNameAuthen.equals("0")) {
                        AuthenticationActivity.startActivity(LiveHomeActivity.this);
                    } else {
                        LiveInfoActivity.startActivity(LiveHomeActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveSettingActivity.startActivity(LiveHomeActivity.this);
            }
        });
        listCategory = new ArrayList<>();
        listTitle = new ArrayList<>();
        listData = new ArrayList<>();
        // onGetLiveCategory later fills listData and listTitle and passes them to the adapter
        // again before calling notifyDataSetChanged.
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), listData, listTitle);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        ((View) tabLayout.getParent()).setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        // Builds five placeholder categories with ids 0 to 4 and names "0" to "4".
        List<LiveCategory> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            LiveCategory liveCategory = new LiveCategory();
            liveCategory.setName(i + "");
            liveCategory.setId(i);
            list.add(liveCategory);
        }

        onGetLiveCategory(list);
    }


    /**
     * 直播类别加载
     *
     * @param data
     */
    public void onGetLiveCategory(List<LiveCategory> data) {
        // Whatever the number of categories, exactly one page is built: the recommend fragment
        // with the recommend string as its title; the categories are only stored in listCategory.
        // A null list skips this and just refreshes the adapter with the current lists.
        if (data != null) {
            toSetList(listCategory, data, false);
            listData.clear();
            List title = new ArrayList();
            title.add(getText(R.string.recommend));
            listData.add(RecommendFragment.newInstance());
            toSetList(listTitle, title, false);
        }
        if (viewPagerFragmentAdapter != null) {
            viewPagerFragmentAdapter.setListTitle(listTitle);
            viewPagerFragmentAdapter.setListData(listData);
            viewPagerFragmentAdapter.notifyDataSetChanged();
        }
    }
}
