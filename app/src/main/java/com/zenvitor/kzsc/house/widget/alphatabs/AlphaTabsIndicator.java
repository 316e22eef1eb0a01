package com.zenvitor.kzsc.house.widget.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar over a ViewPager. Its AlphaTabView children are the tabs, in page order: a tap
 * on tab i shows page i (without a scroll animation), and a page change selects its tab.
 */
public class AlphaTabsIndicator extends LinearLayout {

    private final List<AlphaTabView> tabViews = new ArrayList<>();
    private ViewPager viewPager;

    public AlphaTabsIndicator(Context context) {
        this(context, null);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        tabViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof AlphaTabView)) continue;
            final int position = tabViews.size();
            tabViews.add((AlphaTabView) child);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabCurrenItem(position);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    /**
     * Selects tab position and shows its page.
     */
    public void setTabCurrenItem(int position) {
        selectTab(position);
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        }
    }

    public AlphaTabView getTabView(int position) {
        return tabViews.get(position);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == position);
        }
    }
}
