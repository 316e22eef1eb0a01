/*
 * Switches pages by scrolling the whole layout, so scrollY is 0 while CLOSE and the height while
 * OPEN. Touch events go through checkDrag, which decides whether a pull has started. onTouchEvent
 * then makes the page follow the finger and, on release, hands the target page to slideTo. slideTo
 * either jumps or runs a ValueAnimator, and settle updates status only after the scroll arrives.
 * During a drag or an animation, status therefore still holds the last settled page.
 */
package com.zenvitor.kzsc.house.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two full-height pages stacked vertically: the first child (the goods info) and, below it, the
 * second (the details). Pulling up at the bottom of the first page slides to the second (OPEN);
 * pulling down at the top of the second slides back (CLOSE). A pull shorter than a fifth of the
 * height springs back. The listener hears when a pull starts and when a page has settled.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);

        void onMoveChanged(Status status);
    }

    /**
     * Length in milliseconds of an animated slide.
     */
    private static final long DURATION = 300;

    /**
     * Pixels a finger must travel before checkDrag counts the movement as a pull, so taps and
     * small jitters still reach the children.
     */
    private final int touchSlop;
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    private ValueAnimator animator;
    /**
     * Y where the gesture began; checkDrag moves it to the point where the drag is recognised.
     */
    private float downY;
    /**
     * True from a recognised pull until UP or CANCEL; while it is set, this layout handles the
     * gesture.
     */
    private boolean dragging;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public void smoothOpen(boolean smooth) {
        slideTo(Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        slideTo(Status.CLOSE, smooth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets exactly this layout's size, whatever its own layout params.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans from i heights down to i+1 heights down; scrolling moves the visible
            // window, not the children.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // Reapplies the settled page after each layout; for example, OPEN with height 1600 scrolls
        // to 1600.
        scrollTo(0, status == Status.OPEN ? height : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two pages there is nothing to slide to. During an animation, touches
        // pass straight to the children.
        if (getChildCount() < 2 || (animator != null && animator.isRunning())) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                break;
        }
        // Once this returns true, the child receives CANCEL and the rest of the gesture arrives in
        // onTouchEvent.
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) return false;
        // Reached when no child consumed the gesture. A MOVE can still start a drag here, and
        // claiming the event keeps the MOVEs coming.
        if (!dragging) {
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) checkDrag(ev);
            if (!dragging) return true;
        }
        int base = status == Status.OPEN ? getHeight() : 0;
        // Example: height 1000, CLOSE, finger 300 px above downY gives base 0 and offset 300.
        int offset = Math.max(0, Math.min(getHeight(), (int) (base - (ev.getY() - downY))));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The threshold is a fifth of the height. With height 1000 it is 200, so an offset
                // of 300 from base 0 opens the page, while 150 springs back.
                boolean far = Math.abs(offset - base) > getHeight() / 5;
                Status other = status == Status.OPEN ? Status.CLOSE : Status.OPEN;
                slideTo(far ? other : status, true);
                break;
        }
        return true;
    }

    // A pull up at the bottom of the first page, or down at the top of the second, starts a drag.
    private void checkDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (status == Status.CLOSE && dy < -touchSlop && !canScroll(getChildAt(0), 1)
                || status == Status.OPEN && dy > touchSlop && !canScroll(getChildAt(1), -1)) {
            dragging = true;
            // Restarting from here stops the page from jumping by touchSlop pixels.
            downY = ev.getY();
            if (listener != null) listener.onMoveChanged(status);
        }
    }

    private void slideTo(final Status target, boolean smooth) {
        // A cancelled animation still calls its onAnimationEnd, so that animation's target is
        // settled first.
        if (animator != null) animator.cancel();
        int end = target == Status.OPEN ? getHeight() : 0;
        // Before the first layout the height is 0; status is set at once, and onLayout scrolls to
        // it later.
        if (!smooth || getHeight() == 0) {
            scrollTo(0, end);
            settle(target);
            return;
        }
        // Starting from the current scroll lets a release mid-drag continue from wherever the
        // finger left the page.
        animator = ValueAnimator.ofInt(getScrollY(), end).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                settle(target);
            }
        });
        animator.start();
    }

    // Tells the listener only when the page really changes.
    private void settle(Status target) {
        Status old = status;
        status = target;
        if (old != target && listener != null) listener.onStatucChanged(target);
    }

    private static boolean canScroll(View view, int direction) {
        // A view that is not visible is ignored, so it never blocks a pull.
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        // Searches depth-first, so a scrollable list nested anywhere in the page keeps the pull
        // inside the content while it can still scroll.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }
}
