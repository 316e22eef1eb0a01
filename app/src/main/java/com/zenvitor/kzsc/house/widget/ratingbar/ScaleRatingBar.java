package com.zenvitor.kzsc.house.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Rating bar whose newly filled stars pop up and shrink back to size.
 */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void animateStar(ImageView star) {
        star.setScaleX(1.3f);
        star.setScaleY(1.3f);
        star.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }
}
