/*
 * Builds one page view per item and feeds the same views to a ViewPager, with one indicator dot
 * per page. The pages list, the dots and the start button are kept in step through showPage, which
 * page selection triggers. Autoplay reposts one Runnable on the view's own handler. The playing
 * flag carries autoplay across detach and reattach. Setting a start listener turns the widget into
 * a guide that never plays.
 */
package com.zenvitor.kzsc.house.widget.lbanners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.widget.lbanners.adapter.LBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of views built by an LBaseAdapter, with a dot indicator. As a banner it plays by itself,
 * turning to the next page (and from the last back to the first) every few seconds while attached.
 * As a guide (a start listener is set) it does not play: the last page shows a start button that
 * calls the listener.
 */
public class LMBanners extends FrameLayout {

    public interface onStartListener {
        void startOpen();
    }

    /**
     * Milliseconds both before the first turn and between turns.
     */
    private static final long PLAY_DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final TextView startButton;
    private final List<View> pages = new ArrayList<>();
    private onStartListener onStartListener;
    /**
     * Detaching leaves this set, so reattaching can resume play.
     */
    private boolean playing;

    /**
     * The Runnable reposts itself each time, so play goes on until removeCallbacks is called. With
     * 0 or 1 page it only reposts.
     */
    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // Wraps around: with 3 pages, page 2 goes to (2+1)%3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            }
            postDelayed(this, PLAY_DELAY);
        }
    };

    public LMBanners(Context context) {
        this(context, null);
    }

    public LMBanners(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must contain the pager, indicator and start button ids looked up below.
        inflate(context, R.layout.widget_lmbanners, this);
        viewPager = findViewById(R.id.widget_banner_pager);
        indicatorLayout = findViewById(R.id.widget_banner_indicator);
        startButton = findViewById(R.id.widget_banner_start);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set later still works.
                if (onStartListener != null) onStartListener.startOpen();
            }
        });
        // Both swipes and autoplay pass through here, which keeps the dots and the button current.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    /**
     * Builds one page per item and shows the first.
     */
    public <T> void setAdapter(LBaseAdapter<T> adapter, List<T> list) {
        // Clearing first stops a second setAdapter call from piling up pages and dots.
        pages.clear();
        indicatorLayout.removeAllViews();
        int dotSize = getResources().getDimensionPixelSize(R.dimen.widget_banner_dot);
        for (int i = 0; i < list.size(); i++) {
            pages.add(adapter.getView(this, getContext(), i, list.get(i)));
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.widget_banner_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Half a dot of margin on each side puts one dot width between dots. For example,
            // dotSize 8 gives 4 + 4 = 8.
            params.setMargins(dotSize / 2, 0, dotSize / 2, 0);
            indicatorLayout.addView(dot, params);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A page view can have only one parent. destroyItem removes it before it is added
                // again.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Marks the first dot and the button directly, since the first page is shown without a
        // page-change call.
        showPage(0);
        startImageTimerTask();
    }

    public void hideIndicatorLayout() {
        indicatorLayout.setVisibility(GONE);
    }

    public void setOnStartListener(onStartListener onStartListener) {
        this.onStartListener = onStartListener;
        // Becoming a guide stops play and refreshes the button for the current page.
        stopImageTimerTask();
        showPage(viewPager.getCurrentItem());
    }

    /**
     * Starts playing; a guide does not play.
     */
    public void startImageTimerTask() {
        // Removing any queued run first keeps repeated calls from stacking two loops.
        stopImageTimerTask();
        // This check follows the stop, so a guide ends up stopped.
        if (onStartListener != null) return;
        playing = true;
        postDelayed(playNext, PLAY_DELAY);
    }

    public void stopImageTimerTask() {
        playing = false;
        removeCallbacks(playNext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            // Guards against a duplicate post if attach runs while a run is still queued.
            removeCallbacks(playNext);
            postDelayed(playNext, PLAY_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps the Runnable from running while the view is off screen. playing is left as it was
        // for reattach.
        removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    private void showPage(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setSelected(i == position);
        }
        boolean last = !pages.isEmpty() && position == pages.size() - 1;
        // The button shows only for a guide, and only on its last page.
        startButton.setVisibility(onStartListener != null && last ? VISIBLE : GONE);
    }
}
