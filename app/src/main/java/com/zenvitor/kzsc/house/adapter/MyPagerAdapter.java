/*
 * Serves a fixed fragment list and a parallel title array to a ViewPager through
 * FragmentPagerAdapter. getCount follows the fragment list, so the title array needs at least as
 * many entries, or getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package com.zenvitor.kzsc.house.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitle;
    private List<Fragment> fragmentList;

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public MyPagerAdapter(@NonNull FragmentManager fm, String[] mTitle, List<Fragment> fragmentList) {
        super(fm);
        this.mTitle = mTitle;
        this.fragmentList = fragmentList;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle[position];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
