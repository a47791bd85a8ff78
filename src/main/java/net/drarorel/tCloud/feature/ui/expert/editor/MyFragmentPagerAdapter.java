/*
 * Serves a fixed list of fragments to a ViewPager by index, with the page count equal to the list
 * size. A null list yields zero pages.
 */
package net.drarorel.tCloud.feature.ui.expert.editor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        if (mList == null)
            return null;
        // The pager only asks for positions below getCount, so the index stays within the list.
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
