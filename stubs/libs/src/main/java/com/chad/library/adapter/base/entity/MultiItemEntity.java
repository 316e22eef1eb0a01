/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written from the app's calls. */
package com.chad.library.adapter.base.entity;

/** An item of BaseMultiItemQuickAdapter: its row type. */
public interface MultiItemEntity {
    int getItemType();
}
