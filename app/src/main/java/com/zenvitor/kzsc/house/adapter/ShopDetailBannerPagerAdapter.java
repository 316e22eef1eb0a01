package com.zenvitor.kzsc.house.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Banner pager of the product details (video page and picture pages). Pages are removed when the
 * adapter is replaced, so a new adapter over the same list shows them fresh.
 */
public class ShopDetailBannerPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;

    public ShopDetailBannerPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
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
