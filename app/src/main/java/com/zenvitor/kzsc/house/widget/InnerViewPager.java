/*
 * A ViewPager that decides during each gesture whether its parent may intercept touches.
 * Horizontal swipes between inner pages stay in the pager, while vertical drags, single-page
 * adapters and swipes past the first or last page are handed to the parent. It records the down
 * point and compares each move against it using the system touch slop. currentItem, updated in
 * onPageScrolled, tells it whether the pager sits at an edge. A release within half the slop of
 * the down point counts as a tap: it notifies the OnSingleTouchListener and consumes the up event.
 */
package com.zenvitor.kzsc.house.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * 修复ViewPage滑动冲突的 作用于房屋详情中的HorizontalPanelview 如果是Listview Recycerview就不需要了 情况
 */

public class InnerViewPager extends ViewPager {
    /**
     * downP is set only on ACTION_DOWN, while curP is refreshed for every event before the switch.
     */
    PointF downP = new PointF();
    PointF curP = new PointF();
    /**
     * Taken from onPageScrolled, whose position is the first page being shown, so during a drag it
     * can lag behind getCurrentItem().
     */
    int currentItem;
    /**
     * Density-scaled pixel distance a finger must move before the motion counts as a drag.
     */
    int touchSlop;
    public static interface OnSingleTouchListener{
        public void onSingleTouch();
    }

    OnSingleTouchListener onSingleTouchListener;

    public InnerViewPager(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public InnerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset,
                                  int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        currentItem = position;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (getChildCount() < 0)
            return super.dispatchTouchEvent(ev);
        curP.x = ev.getX();
        curP.y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downP.x = ev.getX();
                downP.y = ev.getY();
                // Claims the gesture at once, so the parent cannot intercept before the direction
                // is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(downP.y - curP.y);
                float dx = Math.abs(downP.x - curP.x);
                // With a slop of 16px, a move of 10px across and 5px down stays below both limits
                // and changes nothing.
                if (dx < touchSlop && dy < touchSlop) {
                    break;
                } else {
                    // A mainly vertical drag lets the parent intercept, for example to scroll
                    // vertically.
                    if (dy > dx) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        // Needs an adapter to be set by the time a drag starts.
                        int total = getAdapter().getCount();
                        if (total == 1) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (currentItem == total - 1) {
                            float delta = curP.x - downP.x;
                            if (delta > 0) {
                                if (delta > touchSlop) {
                                    getParent()
                                            .requestDisallowInterceptTouchEvent(true);
                                }
                            } else if (Math.abs(delta) > touchSlop) {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        } else if (currentItem == 0) {
                            float delta = curP.x - downP.x;
                            if (delta > 0) {
                                if (delta > touchSlop) {
                                    getParent()
                                            .requestDisallowInterceptTouchEvent(false);
                                }
                            } else if (Math.abs(delta) > touchSlop) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        } else {
                            // Middle pages can always swipe both ways, so the pager keeps the
                            // gesture.
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                float deltaX = curP.x - downP.x;
                float deltaY = curP.y - downP.y;
                // Integer division: a slop of 16 gives an 8px limit, and a slop of 15 gives 7px.
                if (Math.abs(deltaX) < touchSlop/2 && Math.abs(deltaY) < touchSlop/2) { // 触发点击事件
                    onSingleTouch();
                    // Skipping super means the ViewPager never receives this ACTION_UP.
                    return true; // 该条件下，就不用super了
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }



    public void onSingleTouch() {
        if(onSingleTouchListener != null){
            onSingleTouchListener.onSingleTouch();
        }
    }

    /**
     * Passing null turns off tap notification, since onSingleTouch checks for null.
     */
    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }
}
