package com.zenvitor.kzsc.house.listener;

import android.view.View;

/**
 * A tap on v together with the text that goes with it (the typed query, a button's label).
 */
public interface OnCustomClickListener {
    void onCustomClick(View v, String msg);
}
