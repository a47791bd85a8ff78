/*
 * Backs a tabbed ViewPager with a fixed set of fragments and their tab titles, both copied into
 * the adapter's own lists when it is built.
 */
package net.drarorel.tCloud.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab pages with titles, like MyTabAdapter but with the titles first. Titles and fragments are
 * matched by index.
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private List<String> mTitles = new ArrayList<String>();
    private List<Fragment> mFragments = new ArrayList<Fragment>();

    /**
     * The lists are copied with addAll, so later changes to the caller's lists do not change the
     * pages.
     */
    public PagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        mTitles.addAll(titles);
        mFragments.addAll(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragments, so there must be at least as many titles as
        // fragments, or getPageTitle throws for the last pages.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
