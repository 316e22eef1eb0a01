/*
 * Keeps content visible above the soft keyboard by padding the content view's bottom by the
 * keyboard height, which is measured on every global layout of the window's decor view. enable()
 * sets resize mode and registers the listener. disable() switches to pan mode and removes that
 * same listener object, so both must be called on the same instance.
 */
package com.zenvitor.kzsc.house.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * Description:解决键盘遮挡
 * 使用方法：
 * new KeyboardPatch(activity, rootLayout).enable();
 * 其中 rootLayout 为activity的根布局，根布局需设置 android:fitsSystemWindows="true"
 */
public class KeyboardPatch {

    /**
     * Activity根节点
     */
    private View decorView;

    /**
     * ContentView的Parent
     */
    private View contentView;

    private Activity activity;

    public KeyboardPatch(Activity activity, View contentView) {
        this.activity = activity;
        this.decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;
    }

    /**
     * 根节点的view tree监听函数
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {

            Rect rect = new Rect();
            //获取根节点区域
            decorView.getWindowVisibleDisplayFrame(rect);

            //输入法的高度
            int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            // The keyboard height is the screen height minus the bottom of the visible frame: a
            // 1920 px screen with a visible bottom of 1200 gives 720 px of padding, and the result
            // is 0 when nothing covers the bottom.
            int inputMethodHeight = screenHeight - rect.bottom;


            //输入法显示
            if (inputMethodHeight != 0) {

                // Padding is set only when it changes, so the layout pass that setPadding causes
                // does not repeat the same call; this also zeroes the left, top and right padding.
                if (contentView.getPaddingBottom() != inputMethodHeight) {

                    //重新布局
                    contentView.setPadding(0, 0, 0, inputMethodHeight);
                }
            }
            //输入法隐藏
            else if (contentView.getPaddingBottom() != 0)
                contentView.setPadding(0, 0, 0, 0);
        }
    };

    public void enable() {

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Below KitKat only the soft input mode changes and no padding is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void disable() {

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }

}
