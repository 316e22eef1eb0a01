/*
 * A RecyclerView that pauses Glide image requests while the list is dragged or flung and resumes
 * them once scrolling stops. Each constructor passes through to the three-argument one, which
 * attaches the scroll listener through init(). The listener is an inner class and uses the
 * enclosing view's context for Glide.with.
 */
package com.zenvitor.kzsc.house.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * <pre>
 *     desc   : 优化图片加载RecyclerView
 * </pre>
 */

public class ImageRecyclerview extends RecyclerView {

    public ImageRecyclerview(Context context) {
        this(context, null);
    }

    public ImageRecyclerview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // Registered once per instance, from the constructor.
        addOnScrollListener(new ImageAutoLoadScrollListener());
    }

    /**
     * Non-static, so getContext() inside it refers to the enclosing RecyclerView.
     */
    public class ImageAutoLoadScrollListener extends RecyclerView.OnScrollListener {


        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {

            super.onScrollStateChanged(recyclerView, newState);
            // Each of the three scroll states is handled, and each Glide call sits in its own try.
            switch (newState) {
                // 不滚动时保证显示
                case RecyclerView.SCROLL_STATE_IDLE:
                    // Glide.with throws IllegalArgumentException for a destroyed Activity;
                    // catching it keeps a late scroll callback from crashing.
                    try {
                        if (getContext() != null) {
                            // On idle, requests paused during the drag or fling start loading
                            // again.
                            Glide.with(getContext()).resumeRequests();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Dragging and settling both pause, so no images load from the first touch until
                // the list comes to rest.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    // 手指拖动时停止加载图片
                    try {
                        if (getContext() != null) {
                            Glide.with(getContext()).pauseRequests();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //甩动时停止加载图片
                case RecyclerView.SCROLL_STATE_SETTLING:
                    try {
                        if (getContext() != null) {
                            Glide.with(getContext()).pauseRequests();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }
}
