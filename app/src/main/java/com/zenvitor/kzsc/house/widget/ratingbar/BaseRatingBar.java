package com.zenvitor.kzsc.house.widget.ratingbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvitor.kzsc.R;

/**
 * A row of five stars showing a whole-star rating. While clickable (the default unless the layout
 * says android:clickable="false") a tap or drag sets the rating to the star under the finger;
 * subclasses animate the stars that a user's change fills.
 */
public abstract class BaseRatingBar extends LinearLayout {

    private static final int NUM_STARS = 5;

    private int rating;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "clickable") == null) {
            setClickable(true);
        }
        for (int i = 0; i < NUM_STARS; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.widget_star_empty);
            star.setPadding(2, 0, 2, 0);
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public int getRating() {
        return rating;
    }

    /**
     * Fills the first rating stars, the count kept within 0..5.
     */
    public void setRating(int rating) {
        this.rating = Math.max(0, Math.min(NUM_STARS, rating));
        for (int i = 0; i < NUM_STARS; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < this.rating ? R.drawable.widget_star_filled : R.drawable.widget_star_empty);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) return false;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int touched = (int) (event.getX() / getWidth() * NUM_STARS) + 1;
            int old = rating;
            setRating(touched);
            for (int i = old; i < rating; i++) {
                animateStar((ImageView) getChildAt(i));
            }
        }
        return true;
    }

    /**
     * Plays the fill animation on a star that the user's change has just filled.
     */
    protected abstract void animateStar(ImageView star);
}
