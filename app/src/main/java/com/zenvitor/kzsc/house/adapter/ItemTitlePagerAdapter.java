package com.zenvitor.kzsc.house.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Tab pager of the product details: the fragments first, then their titles (same order).
 */
public class ItemTitlePagerAdapter extends MyPagerAdapter {

    public ItemTitlePagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm, titles, fragmentList);
    }
}
