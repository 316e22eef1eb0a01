package com.zenvitor.kzsc.house.listener;

/**
 * Replaces the default Back handling of a screen while set.
 */
public interface OnCloseClickListener {
    void onClose();
}
