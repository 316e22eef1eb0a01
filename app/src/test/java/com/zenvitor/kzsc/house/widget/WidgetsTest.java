/*
 * Builds the splash countdown, the tab bar and the no-swipe pager directly on a themed context
 * under Robolectric, and moves time with the main looper's clock. The countdown shows its
 * remaining seconds and calls its listener when it reaches zero. The tab bar and pager are bound
 * both ways: a tab click moves the pager, and a page change moves the tab selection. The pager
 * helper gives every pager the same minimal adapter of plain views.
 */
package com.zenvitor.kzsc.house.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.widget.alphatabs.AlphaTabView;
import com.zenvitor.kzsc.house.widget.alphatabs.AlphaTabsIndicator;
import com.zenvitor.kzsc.house.widget.countview.AdCountView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash countdown, the main tab bar and its pager, as the splash and tab screens use them.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * Views are built against AppTheme, as in the app's screens, not against the bare application
     * context.
     */
    private final Context context = new ContextThemeWrapper(
            ApplicationProvider.<Context>getApplicationContext(), R.style.AppTheme);

    @Test
    public void adCountViewCountsSecondsDownToItsListener() {
        AdCountView view = new AdCountView(context);
        // A one-element array lets the lambda count listener calls while the reference stays
        // effectively final.
        int[] finished = new int[1];
        view.setOnCountDownListener(() -> finished[0]++);
        view.setTime(2000);
        view.start();
        // Right after start with 2000 ms, the view shows 2 seconds.
        assertEquals(context.getString(R.string.widget_ad_count, 2), view.getText().toString());

        // After 1000 ms it shows 1, and the listener has not fired yet.
        idle(1000);
        assertEquals(context.getString(R.string.widget_ad_count, 1), view.getText().toString());
        assertEquals(0, finished[0]);
        // 1100 ms more brings the total to 2100, safely past 2000, so the view shows 0 and the
        // listener has fired exactly once.
        idle(1100);
        assertEquals(context.getString(R.string.widget_ad_count, 0), view.getText().toString());
        assertEquals(1, finished[0]);

        // A skip tap cancels it: the listener hears nothing more.
        view.start();
        view.cancel();
        // 3000 ms after the cancel, which is longer than a full run, the count is still 1.
        idle(3000);
        assertEquals(1, finished[0]);
    }

    @Test
    public void alphaTabsIndicatorSwitchesThePagerAndFollowsIt() {
        NoScrollViewPager pager = pager(3);
        AlphaTabsIndicator indicator = new AlphaTabsIndicator(context);
        // Three tab views are added, one for each page of the three-page pager.
        for (int i = 0; i < 3; i++) indicator.addView(new AlphaTabView(context));
        indicator.setViewPager(pager);
        indicator.setTabCurrenItem(0);
        assertTrue(indicator.getTabView(0).isSelected());

        indicator.getTabView(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(indicator.getTabView(2).isSelected());
        assertFalse(indicator.getTabView(0).isSelected());

        // Changing the page on the pager directly must move the tab selection too.
        pager.setCurrentItem(1);
        assertTrue(indicator.getTabView(1).isSelected());
        assertFalse(indicator.getTabView(2).isSelected());
    }

    @Test
    public void noScrollViewPagerRefusesSwipesUntilAllowed() {
        NoScrollViewPager pager = pager(2);
        // A down event at x 300, y 100, built at time 0.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0);
        // With swiping off by default, the pager neither intercepts nor consumes the touch, and
        // the page stays at 0.
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
        assertEquals(0, pager.getCurrentItem());

        pager.setNoScroll(false);
        // Once scrolling is allowed, the same down event is consumed.
        assertTrue(pager.onTouchEvent(down));
    }

    private NoScrollViewPager pager(final int count) {
        NoScrollViewPager pager = new NoScrollViewPager(context);
        // Each page is a plain View added to its container and returned as its own key, so
        // isViewFromObject only has to compare identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(context);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return pager;
    }

    private static void idle(long millis) {
        // idleFor advances the main looper's clock and runs every task that falls due, which
        // drives the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
