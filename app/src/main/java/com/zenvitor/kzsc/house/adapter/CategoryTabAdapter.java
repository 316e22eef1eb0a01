/*
 * Supplies titles for a vertical tab layout from a list of category names, one tab per name, with
 * no icons, badges or background resources.
 */
package com.zenvitor.kzsc.house.adapter;

import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

public class CategoryTabAdapter implements TabAdapter {

    /**
     * Holds the caller's list itself, so later changes to that list change the tab count and
     * titles.
     */
    private List<String> categorys;

    public CategoryTabAdapter(List<String> categorys) {
        this.categorys = categorys;
    }

    @Override
    public int getCount() {
        return categorys.size();
    }

    @Override
    public ITabView.TabTitle getTitle(int position) {
        // Each title uses the name at that position, two text colours and a text size of 13.
        return new ITabView.TabTitle.Builder()
                .setContent(categorys.get(position))
                .setTextColor(0xFF7E4394, 0xFF000000)
                .setTextSize(13)
                .build();
    }

    @Override
    public int getBackground(int position) {
        // Returns -1 for every position instead of a resource id.
        return -1;
    }

    @Override
    public ITabView.TabBadge getBadge(int position) {
        return null;
    }

    @Override
    public ITabView.TabIcon getIcon(int position) {
        return null;
    }
}
