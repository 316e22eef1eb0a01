package com.zenvitor.kzsc.house.widget.badgeview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenvitor.kzsc.R;

/**
 * Draws a text badge (a count) as a filled pill in the top-right corner of its view. The views
 * call drawBadge after drawing themselves, so the badge sits on top of their content.
 */
public class BGABadgeViewHelper {

    private final View view;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float padding;
    private String badgeText;

    public BGABadgeViewHelper(View view) {
        this.view = view;
        backgroundPaint.setColor(ContextCompat.getColor(view.getContext(), R.color.widget_badge_background));
        textPaint.setColor(ContextCompat.getColor(view.getContext(), R.color.widget_badge_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                view.getResources().getDisplayMetrics()));
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                view.getResources().getDisplayMetrics());
    }

    public void showTextBadge(String text) {
        badgeText = text;
        view.invalidate();
    }

    public void hiddenBadge() {
        badgeText = null;
        view.invalidate();
    }

    public void drawBadge(Canvas canvas) {
        if (badgeText == null) return;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent + 2 * padding;
        // A single digit gives a circle; longer texts stretch it into a pill.
        float width = Math.max(height, textPaint.measureText(badgeText) + 2 * padding);
        rect.set(view.getWidth() - width, 0, view.getWidth(), height);
        canvas.drawRoundRect(rect, height / 2, height / 2, backgroundPaint);
        canvas.drawText(badgeText, rect.centerX(), rect.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
