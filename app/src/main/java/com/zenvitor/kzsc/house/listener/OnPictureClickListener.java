package com.zenvitor.kzsc.house.listener;

/**
 * A tap on the picture at position.
 */
public interface OnPictureClickListener {
    void onPictureClick(int position);
}
