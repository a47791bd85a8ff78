/*
 * Supplies a ViewPager with a list of fragments, and optional tab titles, through
 * FragmentPagerAdapter. getCount and getItem read listData, and getPageTitle uses listTitle by
 * position or falls back to the base class when there are no titles.
 */
package net.drarorel.tCloud.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> listData;
    private List<CharSequence> listTitle;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> listData) {
        // With no titles, getPageTitle always defers to the superclass.
        this(fm, listData, null);
    }

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> listData, List<CharSequence> listTitle) {
        super(fm);
        this.listData = listData;
        this.listTitle = listTitle;
    }

    public List<Fragment> getListData() {
        return listData;
    }

    /**
     * Setting a new list does not by itself refresh the pager.
     */
    public void setListData(List<Fragment> listData) {
        this.listData = listData;
    }

    public List<CharSequence> getListTitle() {
        return listTitle;
    }

    public void setListTitle(List<CharSequence> listTitle) {
        this.listTitle = listTitle;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Fragment getItem(int i) {
        // This returns null only when listData is null, and getCount is 0 in that case.
        return listData == null ? null : listData.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(listTitle == null || listTitle.size() == 0){
            return super.getPageTitle(position);
        }
        // When titles are given, listTitle must be at least as long as listData, or this lookup
        // throws.
        return listTitle.get(position);
    }

}
