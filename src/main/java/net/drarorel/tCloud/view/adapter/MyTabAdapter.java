/*
 * Serves a ViewPager a fixed set of fragments and tab titles, matched by index. The constructor
 * copies both lists into its own ArrayLists, so later changes to the caller's lists don't reach
 * the pager. Titles need at least as many entries as fragments, or getPageTitle throws for the
 * extra pages.
 */
package net.drarorel.tCloud.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyTabAdapter extends FragmentPagerAdapter {
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private List<String> mTitles;

	public MyTabAdapter(FragmentManager fm, List<Fragment> fragments,
			List<String> titles) {
		super(fm);
		mFragments.addAll(fragments);
		mTitles = new ArrayList<String>();
		mTitles.addAll(titles);
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return (mFragments == null) ? 0 : mFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return (CharSequence) mTitles.get(position);
	}

}
