package com.zenvitor.kzsc.house.listener;

import android.view.View;

/**
 * Button tap in a dialog; v is the view that was tapped.
 */
public interface OnButtonClickListener {
    void onButtonClick(View v);
}
