/*
 * Lets a list adapter ask, for each position and item, which view type and layout to use.
 */
package com.zenvitor.kzsc.house.base.baseadapter.AbsListViewAdapter;

public interface AbsListViewMultiItemTypeSupport<T> {
    int getViewTypeCount();

    int getItemViewType(int position, T t);

    int getLayoutId(int position, T t);
}
