/*
 * Feeds a ViewPager with fragments from a given list and, when titles are supplied, names each tab
 * from a parallel title list that setPageTitle can edit in place.
 */
package com.jallaren.erp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private List<String> mFragmentTitleList = new ArrayList<>();

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> mFragmentTitleList) {
        super(fm);
        this.fragments = fragments;
        this.mFragmentTitleList = mFragmentTitleList;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null && fragments.size() != 0) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * A title must exist at every position: with the two-argument constructor the list is empty
     * and any call throws IndexOutOfBoundsException.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    public void setPageTitle(int index, String title) {
        // Indexes outside the list are ignored, e.g. index 3 with three titles; a change calls
        // notifyDataSetChanged so the new title can be shown.
        if (index >= 0 && index < mFragmentTitleList.size()) {
            mFragmentTitleList.set(index, title);
            notifyDataSetChanged();
        }
    }
}
