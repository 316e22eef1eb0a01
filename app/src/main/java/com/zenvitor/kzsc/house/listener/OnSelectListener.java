package com.zenvitor.kzsc.house.listener;

/**
 * A pick in a drop-down menu: the item's name (or type) and its index.
 */
public interface OnSelectListener {
    void onSelectClick(String name, int index);
}
