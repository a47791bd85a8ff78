// Stand-in for KingBase (com.king.base, not served): the helpers the code calls, in their plainest form.
package com.king.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/** Pages of fragments with their titles. */
public class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> listData;
    private List<CharSequence> listTitle;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> listData, List<CharSequence> listTitle) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.listData = listData;
        this.listTitle = listTitle;
    }

    public void setListData(List<Fragment> listData) {
        this.listData = listData;
    }

    public void setListTitle(List<CharSequence> listTitle) {
        this.listTitle = listTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return listData.get(position);
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTitle != null && position < listTitle.size() ? listTitle.get(position) : null;
    }
}
