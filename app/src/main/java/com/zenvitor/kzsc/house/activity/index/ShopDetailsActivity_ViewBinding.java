/*
 * Connects ShopDetailsActivity to its layout. Six ids are looked up under a root view, three of
 * the found views are written into the activity's bound fields, and each of the six gets a
 * debounced click listener that calls the activity's onClick. unbind reverses all of this once.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.widget.badgeview.BGABadgeFrameLayout;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a second unbind call throws because this is already null.
     */
    private ShopDetailsActivity target;

    /**
     * Kept so unbind can detach the listeners; each holds the view found for one id, for example
     * view7f0903b7 holds the mShopCart view.
     */
    private View view7f0903b7;
    private View view7f09060e;
    private View view7f09030b;
    private View view7f090604;
    private View view7f0902ab;
    private View view7f0903b6;

    /**
     * Searches from the window's decor view, so the activity's layout must already be set, or the
     * required lookups throw.
     */
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source; the description text names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.mShopCart, "field 'mShopCart' and method 'onClick'");
        target.mShopCart = Utils.castView(view, R.id.mShopCart, "field 'mShopCart'", BGABadgeFrameLayout.class);
        view7f0903b7 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_at_once, "field 'mBuyNow' and method 'onClick'");
        target.mBuyNow = Utils.castView(view, R.id.tv_at_once, "field 'mBuyNow'", TextView.class);
        view7f09060e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mChartView, "field 'mChartView' and method 'onClick'");
        target.mChartView = Utils.castView(view, R.id.mChartView, "field 'mChartView'", BGABadgeFrameLayout.class);
        view7f09030b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // These three ids have no field in the activity; they are found only to attach click
        // handling.
        view = Utils.findRequiredView(source, R.id.tv_add_cart, "method 'onClick'");
        view7f090604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        view7f0902ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mShareView, "method 'onClick'");
        view7f0903b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ShopDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShopCart = null;
        target.mBuyNow = null;
        target.mChartView = null;

        view7f0903b7.setOnClickListener(null);
        view7f0903b7 = null;
        view7f09060e.setOnClickListener(null);
        view7f09060e = null;
        view7f09030b.setOnClickListener(null);
        view7f09030b = null;
        view7f090604.setOnClickListener(null);
        view7f090604 = null;
        view7f0902ab.setOnClickListener(null);
        view7f0902ab = null;
        view7f0903b6.setOnClickListener(null);
        view7f0903b6 = null;
    }
}
