/*
 * Shows a FrameLayout with a count badge drawn over its children. A BGABadgeViewHelper holds the
 * badge text and paints. showTextBadge and hiddenBadge pass straight to the helper, which
 * invalidates the view. dispatchDraw then redraws the badge on top.
 */
package com.zenvitor.kzsc.house.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout with a text badge (e.g. an unread count) in its top-right corner.
 */
public class BGABadgeFrameLayout extends FrameLayout {

    /**
     * The widest constructor creates the helper, and the other two chain into it, so it is set
     * before any call.
     */
    private final BGABadgeViewHelper badgeViewHelper;

    public BGABadgeFrameLayout(Context context) {
        this(context, null);
    }

    public BGABadgeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABadgeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgeViewHelper = new BGABadgeViewHelper(this);
    }

    public void showTextBadge(String badgeText) {
        badgeViewHelper.showTextBadge(badgeText);
    }

    public void hiddenBadge() {
        badgeViewHelper.hiddenBadge();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A ViewGroup skips onDraw unless it has something of its own to draw, so the badge hooks
        // dispatchDraw instead.
        super.dispatchDraw(canvas);
        // This runs after the children have drawn, which puts the badge on top of them.
        badgeViewHelper.drawBadge(canvas);
    }
}
