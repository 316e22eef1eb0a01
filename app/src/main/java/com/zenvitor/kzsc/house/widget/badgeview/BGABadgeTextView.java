/*
 * Shows a TextView with a count badge drawn over its text. A BGABadgeViewHelper holds the badge
 * state, and the show and hide calls pass to it. onDraw draws the text first and then the badge.
 */
package com.zenvitor.kzsc.house.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView with a text badge (e.g. an unread count) in its top-right corner.
 */
public class BGABadgeTextView extends AppCompatTextView {

    private final BGABadgeViewHelper badgeViewHelper;

    public BGABadgeTextView(Context context) {
        this(context, null);
    }

    public BGABadgeTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle, not 0, keeps the theme's default TextView style when the view is
        // inflated.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BGABadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
    protected void onDraw(Canvas canvas) {
        // The text is drawn first so the badge covers it.
        super.onDraw(canvas);
        badgeViewHelper.drawBadge(canvas);
    }
}
