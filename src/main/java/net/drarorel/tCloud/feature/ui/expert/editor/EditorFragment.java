/*
 * Shows four child pages in a pager and keeps it in step with a radio group in both directions.
 * When a page is selected, the radio button at the same child index is checked. When a button is
 * checked, its index is looked up and the pager jumps there. Both directions treat the radio
 * group's child order and the fragment list order as the same index space, so reordering either
 * one alone breaks the mapping.
 */
package net.drarorel.tCloud.feature.ui.expert.editor;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.fragment.base.BaseFragment;
import net.drarorel.tCloud.view.widget.NonSlideViewPager;
import net.drarorel.tCloud.view.widget.TitleBar;

public class EditorFragment extends BaseFragment {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_recommend)
    RadioButton rbRecommend;
    @BindView(R.id.rb_history)
    RadioButton rbHistory;
    @BindView(R.id.rb_check_people)
    RadioButton rbCheckPeople;
    @BindView(R.id.rb_expert)
    RadioButton rbExpert;
    @BindView(R.id.view_pager)
    NonSlideViewPager viewPager;

    public EditorFragment() {
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
        }
    };

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Scans children to turn the checked view id back into a page index; checking the
            // third child selects page 2, the reviewers page. An id that matches no child changes
            // nothing.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getId() == checkedId) {
                    // false makes the pager jump straight to the page without a scroll animation.
                    viewPager.setCurrentItem(i, false);
                    return;
                }
            }
        }
    };

    @Override
    protected void initTitleBar(TitleBar mTitleBar) {

    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_editor_expert;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Insertion order fixes each page's index and must match the radio buttons' order in the
        // layout.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RecommendFragment.newInstance());
        fragments.add(HistoryFragment.newInstance());
        fragments.add(ReviewersFragment.newInstance());
        fragments.add(AllExpertFragment.newInstance());
        // The child fragment manager scopes the pages to this fragment rather than to the host
        // activity.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);

        viewPager.setAllowSlide(false);
        viewPager.setAdapter(adapter);
        // A limit of 4 covers the three other pages from any position, so all four stay alive and
        // keep their loaded state when tabs switch.
        viewPager.setOffscreenPageLimit(4);

        viewPager.addOnPageChangeListener(mPageChangeListener);

        radioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }
}
