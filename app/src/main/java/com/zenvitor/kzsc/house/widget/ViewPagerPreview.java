package com.zenvitor.kzsc.house.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for zoomable image previews. A pinch on a zoomable page can leave the pager with a
 * pointer index that is already gone; the framework then throws IllegalArgumentException, which
 * is dropped here as "event not handled".
 */
public class ViewPagerPreview extends ViewPager {

    public ViewPagerPreview(Context context) {
        super(context);
    }

    public ViewPagerPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
