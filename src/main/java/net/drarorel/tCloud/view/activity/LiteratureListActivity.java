/*
 * Hosts two tabbed fragments for one paper: its references and similar literature. setViews reads
 * the paper id and keyword from the launching intent and puts each fragment and its tab title into
 * two parallel lists. It hands both lists to a pager adapter, which the tab layout then follows.
 * The back area only finishes the activity.
 */
package net.drarorel.tCloud.view.activity;

import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.ViewPagerFragmentAdapter;
import net.drarorel.tCloud.view.fragment.ReferenceFragment;
import net.drarorel.tCloud.view.fragment.SimilarliteratureFragment;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

public class LiteratureListActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.hd_right_btn)
    TextView hd_right_btn;
    @BindView(R.id.hd_back_layout)
    LinearLayout hd_back_layout;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private List<CharSequence> listTitle;
    private List<Fragment> listData;
    private WebSettings webSetting;
    private ReferenceFragment referenceFragment;
    private String keyWord;

    @OnClick(R.id.hd_back_layout)
    public void gotoBack() {
        finish();
    }

    @Override
    protected void setViews() {
        head_title.setText("工具");
        listTitle = new ArrayList<>();
        listData = new ArrayList<>();
        // paperId and keyWord are null when the launcher did not put them, and they are passed on
        // unchanged.
        String paperId = getIntent().getStringExtra("paperId");

        referenceFragment = new ReferenceFragment();
        // The references tab gets whichever magazine is current in the shared login state when
        // this screen is built, not a value from the intent.
        String magazineId = LoginUser.getInstance().currentMagazineID;
        listData.add(ReferenceFragment.newInstance(paperId, magazineId));
        keyWord = getIntent().getStringExtra("keyWord");
        listData.add(SimilarliteratureFragment.newInstance(keyWord));
        // Titles are added in the same order as the fragments, so index 0 of both lists describes
        // the references tab and index 1 describes the similar-literature tab.
        listTitle.add("参考文献");
        listTitle.add("相似文献");
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), listData, listTitle);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        // setupWithViewPager creates one tab per adapter page, takes each tab's text from the
        // adapter's page titles, and keeps tab and page selection in step.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {

    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_literature_list;
    }

}
