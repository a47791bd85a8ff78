/*
 * Shows academic-meeting listings as one ViewPager tab per subject, each tab a
 * ScienceMeetingFragment created from the subject code. The tab set is kept as a JSON list of
 * SmTabModel under the preference key "smList". setViews builds the tabs from that list, or asks
 * the presenter for categories when nothing is stored. updateCategory builds or refreshes the list
 * from a category response, and onActivityResult rebuilds the tabs after the settings screen
 * returns. listTitle and listData are filled in step, index for index, and update pushes both to
 * the shared adapter.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.entities.ZjclsEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.presenter.ScienceMeetingActivityPresenter;
import net.drarorel.tCloud.view.ScienceMeetingFragment;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.ViewPagerFragmentAdapter;
import net.drarorel.tCloud.view.module.SmTabModel;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

public class ScienceMeetingActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.hd_right_btn)
    TextView hd_right_btn;
    @BindView(R.id.hd_back_layout)
    LinearLayout hd_back_layout;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.btnMore)
    ImageView btnMore;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab titles, kept the same length and order as listData so that title i labels fragment i.
     */
    private List<CharSequence> listTitle;
    private List<Fragment> listData;
    /**
     * Built once in setViews over listTitle and listData; update skips its work while this is
     * still null.
     */
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    ScienceMeetingActivityPresenter presenter;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_science_meeting;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
    }

    @Override
    protected void setViews() {
        head_title.setText(R.string.academic_meetings);
        listTitle = new ArrayList<>();
        listData = new ArrayList<>();
        presenter = new ScienceMeetingActivityPresenter(this);
        // The adapter is attached before any tabs exist, so tabs added to the lists later appear
        // only after update is called.
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), listData, listTitle);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // An empty stored value means no subject list was ever saved, so categories are fetched
        // instead of read locally.
        if (SharedPfUtil.getParam(this, "smList", "").equals("")) {
            // 本地无学科设置时获取分类
            presenter.getCategory("");
        } else {
            // Parses the stored JSON into SmTabModel entries; for example [{code A, statue "1"},
            // {code D, statue "0"}] yields a single tab, for A.
            List<SmTabModel> list = new Gson().fromJson(SharedPfUtil.getParam(this, "smList", ""), new TypeToken<ArrayList<SmTabModel>>() {
            }.getType());
            // 只显示已启用的学科
            for (SmTabModel smTabModel : list) {
                if (smTabModel.statue.equals("1")) {
                    listTitle.add(smTabModel.name);
                    listData.add(ScienceMeetingFragment.newInstance(smTabModel.code));
                }
            }
            // Tabs were added after the adapter was attached, so it must be told to refresh.
            update();
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.hd_back_layout)
    public void back() {
        // Reports RESULT_OK to the caller before closing.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.btnMore)
    public void tabSetting() {
        // Opens the subject settings screen with request code 200; when it returns,
        // onActivityResult reloads the tabs.
        Intent intent = new Intent(this, SmTabSetActivity.class);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK leads to a rebuild; both lists are cleared first so that tabs are not
        // duplicated.
        if (resultCode == RESULT_OK) {
            listData.clear();
            listTitle.clear();
            List<SmTabModel> list = new Gson().fromJson(SharedPfUtil.getParam(this, "smList", ""), new TypeToken<ArrayList<SmTabModel>>() {
            }.getType());
            // A missing or empty stored list leaves the pager with no tabs.
            if (!JudgeEmptyUtil.isNullOrEmpty(list)) {
                for (SmTabModel smTabModel : list) {
                    if (smTabModel.statue.equals("1")) {
                        listTitle.add(smTabModel.name);
                        listData.add(ScienceMeetingFragment.newInstance(smTabModel.code));
                    }
                }
            }
            update();
        }
    }


    /**
     * Rebuilds the tabs from a category response. With nothing stored, only codes A, D, E, F, G, H
     * and J become tabs, each titled from a fixed string resource and saved as enabled; other
     * codes are dropped. For codes [A, B, E], the tabs are tech and medicine, and two entries are
     * saved. With a stored list, each stored entry whose code appears in the response is marked
     * enabled and shown, keeping its stored order and name. Entries absent from the response keep
     * their statue and get no tab.
     */
    public void updateCategory(List<ZjclsEntity> tabList) {
        listData.clear();
        listTitle.clear();
        Gson gson = new Gson();
        if (SharedPfUtil.getParam(this, "smList", "").equals("")) {
            List<SmTabModel> list = new ArrayList<>();
            for (ZjclsEntity model : tabList) {
                if (model.sYS_FLD_CLASS_CODE.equals("A")) {
                    listTitle.add(getString(R.string.tech));
                    listData.add(ScienceMeetingFragment.newInstance(model.sYS_FLD_CLASS_CODE));
                    SmTabModel s = new SmTabModel();
                    s.name = getString(R.string.tech);
                    s.code = model.sYS_FLD_CLASS_CODE;
                    s.statue = "1";
                    list.add(s);
                } else if (model.sYS_FLD_CLASS_CODE.equals("D")) {
                    listTitle.add(getString(R.string.agriculture));
                    listData.add(ScienceMeetingFragment.newInstance(model.sYS_FLD_CLASS_CODE));
                    SmTabModel s = new SmTabModel();
                    s.name = getString(R.string.agriculture);
                    s.code = model.sYS_FLD_CLASS_CODE;
                    s.statue = "1";
                    list.add(s);
                } else if (model.sYS_FLD_CLASS_CODE.equals("E")) {
                    listTitle.add(getString(R.string.medicine));
                    listData.add(ScienceMeetingFragment.newInstance(model.sYS_FLD_CLASS_CODE));
                    SmTabModel s = new SmTabModel();
                    s.name = getString(R.string.medicine);
                    s.code = model.sYS_FLD_CLASS_CODE;
                    s.statue = "1";
                    list.add(s);
                } else if (model.sYS_FLD_CLASS_CODE.equals("F")) {
                    listTitle.add(getString(R.string.history));
                    listData.add(ScienceMeetingFragment.newInstance(model.sYS_FLD_CLASS_CODE));
                    SmTabModel s = new SmTabModel();
                    s.name = getString(R.string.history);
                    s.code = model.sYS_FLD_CLASS_CODE;
                    s.statue = "1";
                    list.add(s);
                } else if (model.sYS_FLD_CLASS_CODE.equals("G")) {
                    listTitle.add(getString(R.string.politics));
                    listData.add(ScienceMeetingFragment.newInstance(model.sYS_FLD_CLASS_CODE));
                    SmTabModel s = new SmTabModel();
                    s.name = getString(R.string.politics);
                    s.code = model.sYS_FLD_CLASS_CODE;
                    s.statue = "1";
                    list.add(s);
                } else if (model.sYS_FLD_CLASS_CODE.equals("H")) {
                    listTitle.add(getString(R.string.social_science));
                    listData.add(ScienceMeetingFragment.newInstance(model.sYS_FLD_CLASS_CODE));
                    SmTabModel s = new SmTabModel();
                    s.name = getString(R.string.social_science);
                    s.code = model.sYS_FLD_CLASS_CODE;
                    s.statue = "1";
                    list.add(s);
                } else if (model.sYS_FLD_CLASS_CODE.equals("J")) {
                    listTitle.add(getString(R.string.economics));
                    listData.add(ScienceMeetingFragment.newInstance(model.sYS_FLD_CLASS_CODE));
                    SmTabModel s = new SmTabModel();
                    s.name = getString(R.string.economics);
                    s.code = model.sYS_FLD_CLASS_CODE;
                    s.statue = "1";
                    list.add(s);
                }
                // The list is saved again after each category, so the last write holds every
                // mapped entry.
                SharedPfUtil.setParam(this, "smList", gson.toJson(list));
            }
        } else {
            List<SmTabModel> list = gson.fromJson(SharedPfUtil.getParam(this, "smList", ""), new TypeToken<ArrayList<SmTabModel>>() {
            }.getType());
            // The outer loop runs over the stored list, so tabs follow the saved order; break
            // stops at the first response match for an entry.
            for (SmTabModel model : list) {
                for (ZjclsEntity tabModel : tabList) {
                    if (model.code.equals(tabModel.sYS_FLD_CLASS_CODE)) {
                        model.statue = "1";
                        listTitle.add(model.name);
                        listData.add(ScienceMeetingFragment.newInstance(model.code));
                        break;
                    }
                }
            }
            // Writes the entries back with their updated statue values.
            SharedPfUtil.setParam(this, "smList", gson.toJson(list));
        }
        update();
    }

    /**
     * Hands the current title and fragment lists to the adapter and redraws the pager; does
     * nothing if called before setViews has created the adapter.
     */
    public void update() {
        if (viewPagerFragmentAdapter != null) {
            viewPagerFragmentAdapter.setListTitle(listTitle);
            viewPagerFragmentAdapter.setListData(listData);
            viewPagerFragmentAdapter.notifyDataSetChanged();
        }
    }

}
