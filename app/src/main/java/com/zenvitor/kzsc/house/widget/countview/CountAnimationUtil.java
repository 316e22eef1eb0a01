/*
 * Extends Animation so that each frame's interpolated time, after the interpolator has run, goes
 * to an optional listener. A caller can then drive its own updates, such as a changing count, from
 * the animation's timing.
 */
package com.zenvitor.kzsc.house.widget.countview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CountAnimationUtil extends Animation {
    private OnInterpolatedTimeChanged listener;

    @Override
    protected void applyTransformation(float interpolatedTime,
                                       Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        if (listener != null) {
            listener.onInterpolatedTimeChanged(interpolatedTime);
        }

    }

    public void setInterpolatedTimeChangeListener(
            OnInterpolatedTimeChanged l) {
        this.listener = l;
    }

    public interface OnInterpolatedTimeChanged {

        public void onInterpolatedTimeChanged(float interpolatedTime);

    }

}
