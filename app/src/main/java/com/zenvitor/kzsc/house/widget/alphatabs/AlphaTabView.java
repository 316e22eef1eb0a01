package com.zenvitor.kzsc.house.widget.alphatabs;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvitor.kzsc.house.widget.badgeview.BGABadgeViewHelper;

/**
 * One tab of AlphaTabsIndicator: a label with its icon (android:text, android:drawableTop).
 * The current tab is the selected one, so colour state lists in the layout mark it. It can carry
 * a count badge.
 */
public class AlphaTabView extends AppCompatTextView {

    private static final int MAX_NUMBER = 99;

    private final BGABadgeViewHelper badgeViewHelper;

    public AlphaTabView(Context context) {
        this(context, null);
    }

    public AlphaTabView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AlphaTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        badgeViewHelper = new BGABadgeViewHelper(this);
    }

    /**
     * Shows number on the badge, "99+" above 99.
     */
    public void showNumber(int number) {
        badgeViewHelper.showTextBadge(number > MAX_NUMBER ? MAX_NUMBER + "+" : String.valueOf(number));
    }

    public void removeShow() {
        badgeViewHelper.hiddenBadge();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        badgeViewHelper.drawBadge(canvas);
    }
}
