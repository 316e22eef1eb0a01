/*
 * Lets a RecyclerView's linear snapping be switched off at runtime: while the public flag is set,
 * the snap step computes zero distance.
 */
package com.zenvitor.kzsc.house.customView;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description:重写LinearSnapHelper的方法
 */
public class CardLinearSnapHelper extends LinearSnapHelper {

    public boolean mNoNeedToScroll = false;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (mNoNeedToScroll) {
            // A {0, 0} (x, y) distance makes the snap scroll no further, so the list stays where
            // it stopped; otherwise the parent centers the target view.
            return new int[]{0, 0};
        } else {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
    }
}
