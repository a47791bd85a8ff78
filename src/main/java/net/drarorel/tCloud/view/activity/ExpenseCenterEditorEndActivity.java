/*
 * Builds the editor-side expense center: it asks the expenses service which fee types the current
 * magazine has and creates one tab and one fragment page for each recognised type. The three
 * recognised names go into fixed slots, so tabs appear in slot order whatever order the server
 * sends, and each fragment is created with its 1-based slot number. A non-empty answer leads to
 * initTab, while an empty or null one shows a dialog that closes the screen. A non-200 code or a
 * request error only closes the loading dialog and leaves no tabs.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.feature.ui.expense.search.ExpenseSearchActivity;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.PagerAdapter;
import net.drarorel.tCloud.view.fragment.ExpenseEditorTabFragment;
import net.drarorel.tCloud.view.widget.OneBtnDialog;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

/**
 * 编辑端显示费用中心activity
 */
public class ExpenseCenterEditorEndActivity extends BaseActivity {
    @BindView(R.id.tab_expense_type)
    TabLayout tablayout;
    @BindView(R.id.vp_fee_type)
    ViewPager viewpager;
    /**
     * fragmentList and titleList are filled in step, so the same index names one page and its
     * title.
     */
    private List<Fragment> fragmentList;
    private List<String> titleList;
    /**
     * Fee-type names by slot, with null in each slot whose type the server did not return.
     */
    private List<String> arrayList;

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.expense_center);
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(view -> finish());
        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.titlebar_search) {
            @Override
            public void performAction(View view) {
                //前往搜索界面
                Intent intent = new Intent(ExpenseCenterEditorEndActivity.this, ExpenseSearchActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initData() {
        LoadingUtil.showProgressDialog(this, "loading");
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        arrayList = new ArrayList<>();
        String magazineUrlPath = LoginUser.getInstance().getMagazineUrlPath();
        String currentMagazineID = LoginUser.getInstance().currentMagazineID;
        HttpManager.getInstance().getExpensesService().getTabNum(magazineUrlPath, currentMagazineID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getResult -> {
                    if ("200".equals(getResult.Head.RspCode)) {
                        if (getResult.Body != null && getResult.Body.size() > 0) {
                            List<String> arrayUids = getResult.Body;
                            // One slot per recognised fee name; names outside the three cases are
                            // ignored, and a repeated name fills the same slot again. Example: a
                            // body of ["版面费", "X"] gives [null, "版面费", null].
                            String[] s = new String[3];
                            for (int i = 0; i < arrayUids.size(); i++) {
                                switch (arrayUids.get(i)) {
                                    case "审稿费":
                                        s[0] = arrayUids.get(i);
                                        break;
                                    case "版面费":
                                        s[1] = arrayUids.get(i);
                                        break;
                                    case "作者稿费":
                                        s[2] = arrayUids.get(i);
                                        break;
                                    default:
                                        break;
                                }

                            }
                            // Fixed-size list view over the slot array, read by initTab.
                            arrayList = Arrays.asList(s);
                            initTab();
                            LoadingUtil.closeProgressDialog();

                        } else {
                            LoadingUtil.closeProgressDialog();
                            // The dialog's only button dismisses it and finishes the activity.
                            OneBtnDialog dialog = new OneBtnDialog(this);
                            dialog.setTitle("提示");
                            dialog.setMessage("暂无费用相关信息");
                            dialog.setYesOnclickListener("返回", () -> {
                                dialog.dismiss();
                                finish();
                            });
                            dialog.show();
                        }
                    } else {
                        LoadingUtil.closeProgressDialog();
                    }
                }, (throwable) -> {
                    LoadingUtil.closeProgressDialog();
                });
    }

    private void initTab() {
        for (int i = 0; i < arrayList.size(); i++) {
            // Empty slots are skipped, but each fragment still gets its slot number i + 1 rather
            // than its tab position; with the example above, the single tab's fragment gets "2".
            if (!TextUtils.isEmpty(arrayList.get(i))) {
                tablayout.addTab(tablayout.newTab().setText(arrayList.get(i)));
                fragmentList.add(ExpenseEditorTabFragment.getInstance(String.valueOf(i + 1)));
                titleList.add(arrayList.get(i));
            }
        }
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        // At most three pages exist, so a limit of 3 keeps every page alive while switching tabs.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(adapter);
        // Links tab selection with the pages of the adapter built from titleList and fragmentList.
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_expense_center;
    }
}
