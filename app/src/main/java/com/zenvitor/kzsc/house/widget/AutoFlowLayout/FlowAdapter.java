/*
 * Keeps the item list behind an AutoFlowLayout, which asks getCount how many views to build and
 * then getView for each position in turn; a null list counts as zero items.
 */
package com.zenvitor.kzsc.house.widget.AutoFlowLayout;

import android.view.View;

import java.util.List;

/**
 * Supplies AutoFlowLayout with one view per item.
 */
public abstract class FlowAdapter<T> {

    private final List<T> datas;

    public FlowAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(int position);

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }
}
