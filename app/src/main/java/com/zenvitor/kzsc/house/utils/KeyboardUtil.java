package com.zenvitor.kzsc.house.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helper.
 */
public class KeyboardUtil {

    /**
     * 关闭软键盘. Hides the keyboard opened for view's window; a null activity (a fragment already
     * detached) does nothing.
     */
    public static void closeKeybord(View view, Activity activity) {
        if (view == null || activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
