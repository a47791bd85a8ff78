/*
 * Shows a two-tab pager whose tabs use the to_be_taken and has_been_taken labels, plus a title-bar
 * action that pops up a statement dialog. initData builds the two fragments and the tab adapter.
 * onCreate then binds views, and initViews attaches that adapter to the ViewPager and links the
 * TabLayout to it, so initViews depends on initData having already built mAdapter.
 */
package net.drarorel.tCloud.view.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.drarorel.network.api.response.entities.FirstIssueEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.adapter.MyTabAdapter;
import net.drarorel.tCloud.view.fragment.FirstIssueMoneyHasTakenFragment;
import net.drarorel.tCloud.view.fragment.FirstIssueMoneyToTakeFragment;
import net.drarorel.tCloud.view.widget.TitleBar;

public class FirstIssueMoneyActivity extends BaseActivity {
    @BindView(R.id.tool_bar_ac_firstissue)
    Toolbar mToolBarAcFirstissue;
    @BindView(R.id.tablayout_ac_firstissue)
    TabLayout mTablayoutAcFirstissue;
    @BindView(R.id.vp_ac_firstissue)
    ViewPager mVpAcFirstissue;
    @BindView(R.id.guideline3)
    Guideline mGuideline3;
    @BindView(R.id.guideline5)
    Guideline mGuideline5;

    /**
     * Holds exactly two pages in tab order: index 0 pairs with the to_be_taken label and index 1
     * with has_been_taken.
     */
    private List<Fragment> mFragments = new ArrayList<>(2);
    private MyTabAdapter mAdapter;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_first_issue_money;
    }

    /**
     * 配置标题
     *
     * @param titleBar 标题
     */
    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(v -> finish());
        // Any failure while reading the current magazine's name is caught, so the screen still
        // opens, just without that title.
        try {
            titleBar.setTitle(LoginUserHelp.getInstance().getCurrentMagazine().magazineName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.statement)) {
            @Override
            public void performAction(View view) {

                // The dialog is rebuilt on each tap; the custom centred black title view replaces
                // the default dialog title.
                AlertDialog.Builder builder = new AlertDialog.Builder(FirstIssueMoneyActivity.this);

                TextView textView = new TextView(FirstIssueMoneyActivity.this);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0, 20, 0, 0);
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(18);
                textView.setText(R.string.first_issue_prize_statement_title);
                builder.setCustomTitle(textView);
                SpannableString spannableString = new SpannableString(getString(R.string.first_issue_prize_statement_content));
                // Colours the five characters that start ten from the end; for a 40-character
                // text, indices 30 to 34 turn red. The text must be at least ten characters long
                // for these bounds to be valid.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorRed)),
                        spannableString.length() - 10, spannableString.length() - 5,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setMessage(spannableString);
                builder.create().show();
            }
        });
    }

    @Override
    protected void setViews() {
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // instantiate is the static Fragment.instantiate, so the class name passed decides the
        // type: the first page is FirstIssueMoneyToTakeFragment and the second
        // FirstIssueMoneyHasTakenFragment.
        mFragments.add(FirstIssueMoneyToTakeFragment.instantiate(this, FirstIssueMoneyToTakeFragment.class.getName()));
        mFragments.add(FirstIssueMoneyToTakeFragment.instantiate(this, FirstIssueMoneyHasTakenFragment.class.getName()));
        // Labels are matched to mFragments by position, so both lists must keep the same order.
        mAdapter = new MyTabAdapter(getSupportFragmentManager(), mFragments,
                Arrays.asList(getString(R.string.to_be_taken), getString(R.string.has_been_taken)));
    }

    private void initViews() {
        // TabLayout takes its tabs and titles from the pager's adapter and then follows page
        // changes in both directions.
        mVpAcFirstissue.setAdapter(mAdapter);
        mTablayoutAcFirstissue.setupWithViewPager(mVpAcFirstissue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Callback through which a list passes a tapped FirstIssueEntity to its host.
     */
    public interface OnFirstIssueListInteractionListener {
        void onPrizeTakenInteractionListener(FirstIssueEntity item);
    }
}
