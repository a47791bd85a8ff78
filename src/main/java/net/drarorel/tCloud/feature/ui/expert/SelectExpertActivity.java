/*
 * Shows two tabs, the editorial-office library and the CNKI scholar library, as EditorFragment and
 * CnkiFragment in a ViewPager, and returns their selection to the screen that started this one.
 * initTab reads titleList and fills fragmentList, and both lists are created in initData, so
 * initData has to run before setViews. A result carrying SELECT_EXPERT_RESULT_CODE arrives in
 * onActivityResult and is passed straight back to the caller. The shared SelectExpertHelper
 * instance is taken here and released when the activity is destroyed.
 */
package net.drarorel.tCloud.feature.ui.expert;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.feature.ui.expert.cnki.CnkiFragment;
import net.drarorel.tCloud.feature.ui.expert.editor.EditorFragment;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.PagerAdapter;
import net.drarorel.tCloud.view.widget.TitleBar;

public class SelectExpertActivity extends BaseActivity {

    /**
     * Request code for starting this screen for a result.
     */
    public static final int SELECT_EXPERT_REQUEST_CODE = 1;

    /**
     * Result code that SelectExpertHelper.forResult sets on success; onActivityResult checks for
     * it before forwarding.
     */
    public static final int SELECT_EXPERT_RESULT_CODE = 201;

    /**
     * Intent extra keys; PAPER_TITLE supplies the title bar text.
     */
    public static final String IS_SELECTED = "isSelected";

    public static final String INSTANCE_ID = "instanceId";

    public static final String PAPER_TITLE = "paperTitle";

    public static final String EXPERT_LIST = "expertList";

    public static final String AUTHOR_LIST = "authorList";

    public static final String EXPERT_STATUE = "expertStatue";

    public static final String TYPE = "type";

    public static final String POSITION = "position";

    public static final String BEAN = "bean";

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ParentViewPager viewPager;

    private List<String> titleList;
    private List<Fragment> fragmentList;
    private SelectExpertHelper helper;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_select_expert;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(getIntent().getStringExtra(PAPER_TITLE));
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(view -> finish());
        // The text action ("invite") opens InviteActivity without asking for a result.
        titleBar.addAction(new TitleBar.TextAction("邀请") {
            @Override
            public void performAction(View view) {
                InviteActivity.start(SelectExpertActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        titleList.add("编辑部库");
        titleList.add("CNKI学者库");
        // Takes the process-wide helper; onDestroy clears it, so the next getInstance builds a new
        // one with reset state.
        helper = SelectExpertHelper.getInstance();
    }

    @Override
    protected void setViews() {
        initTab();
    }

    private void initTab() {
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(1)));
        fragmentList.add(new EditorFragment());
        fragmentList.add(new CnkiFragment());
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 is larger than the two pages, so both fragments stay alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result with this code is forwarded unchanged, whatever its request code, and
        // this screen closes; other results are ignored.
        if (resultCode == SELECT_EXPERT_RESULT_CODE) {
            setResult(SELECT_EXPERT_RESULT_CODE, data);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static helper reference so stored lists and the activity are not carried into
        // the next selection.
        helper.destroy();
    }
}
