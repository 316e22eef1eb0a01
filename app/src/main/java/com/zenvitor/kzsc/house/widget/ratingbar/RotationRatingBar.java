/*
 * A five-star rating bar whose stars, when newly filled by the user, each turn once around.
 */
package com.zenvitor.kzsc.house.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Rating bar whose newly filled stars turn once around.
 */
public class RotationRatingBar extends BaseRatingBar {

    public RotationRatingBar(Context context) {
        super(context);
    }

    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void animateStar(ImageView star) {
        // Resetting to 0 first makes every fill turn a full circle, even on a star already left at
        // 360.
        star.setRotation(0);
        star.animate().rotation(360).setDuration(300).start();
    }
}
