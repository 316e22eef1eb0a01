/*
 * Pages a ViewPager through a list of fragments and a parallel list of tab titles. setNewData
 * swaps both lists after removing the old fragments from the FragmentManager. Because
 * getItemPosition answers POSITION_NONE, the pager rebuilds every page after the swap instead of
 * keeping old positions.
 */
package com.zenvitor.kzsc.house.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Simple PageLayoutAdapter for ViewPager, use FragmentStatePagerAdapter
 * this adapter is for large amount pages, and returns the String title
 * in CharSequence getPageTitle(int position)
 */
public class IndexFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> tab_title_list;
    private List<Fragment> fragment_list;

    /**
     * Kept so setNewData can remove the outgoing fragments from the same manager the pager uses.
     */
    private FragmentManager fm;

    public IndexFragmentPagerAdapter(FragmentManager fm, List<String> tab_title_list, List<Fragment> fragment_list) {
        super(fm);
        this.fm=fm;
        this.tab_title_list = tab_title_list;
        this.fragment_list = fragment_list;
    }

    public void setNewData(List<String> tab_title_list, List<Fragment> fragment_list) {
        this.tab_title_list = tab_title_list;
        if (this.fragment_list !=null) {
            // Removes the old fragments in one transaction and runs it at once, so they are gone
            // before notifyDataSetChanged asks for the new ones.
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment fragment : this.fragment_list) {
                ft.remove(fragment);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        this.fragment_list = fragment_list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        int size = fragment_list.size();
        // Positions past the end fall back to the last fragment; for example, size 3 and position
        // 5 return index 2.
        if (position >= size) {
            return fragment_list.get(size - 1);
        }
        return fragment_list.get(position);
    }

    @Override
    public int getCount() {
        return fragment_list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed directly, so the title list must be at least as long as the fragment
        // list.
        return tab_title_list.get(position);
    }

    // Forces all pages to be recreated on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {

        return POSITION_NONE;

    }
}
