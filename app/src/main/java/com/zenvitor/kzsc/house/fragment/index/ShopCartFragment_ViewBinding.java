/*
 * Binds ShopCartFragment's views from an inflated layout, sends taps on its two action texts to
 * OnClick, and releases everything on unbind. The constructor needs the inflated source view, and
 * unbind may be called only once.
 */
package com.zenvitor.kzsc.house.fragment.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.widget.HeadNormal;
import com.zenvitor.kzsc.house.widget.ImageRecyclerview;

public class ShopCartFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value afterwards marks the bindings as released.
     */
    private ShopCartFragment target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View tvAccountsView;
    private View tvAllSelectView;

    /**
     * Each required lookup throws if the id is missing or the view has the wrong type. tv_accounts
     * and tv_all_select share OnClick, which switches on the view id, and the debouncing listener
     * drops rapid repeat taps.
     */
    public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
        this.target = target;

        View view;
        target.headNormal = Utils.findRequiredViewAsType(source, R.id.mHeaderLayout, "field 'headNormal'", HeadNormal.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", ImageRecyclerview.class);
        view = Utils.findRequiredView(source, R.id.tv_accounts, "field 'tv_accounts' and method 'OnClick'");
        target.tv_accounts = Utils.castView(view, R.id.tv_accounts, "field 'tv_accounts'", TextView.class);
        tvAccountsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tv_all_select' and method 'OnClick'");
        target.tv_all_select = Utils.castView(view, R.id.tv_all_select, "field 'tv_all_select'", TextView.class);
        tvAllSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
        target.cart_empty_tips = Utils.findRequiredViewAsType(source, R.id.cart_empty_tips, "field 'cart_empty_tips'", TextView.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ShopCartFragment target = this.target;
        // A second unbind throws rather than clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headNormal = null;
        target.mRecyclerView = null;
        target.tv_accounts = null;
        target.tv_all_select = null;
        target.tv_total_price = null;
        target.layout_empty = null;
        target.cart_empty_tips = null;
        target.rl_bottom = null;

        // Detaching the listeners drops their references to the fragment.
        tvAccountsView.setOnClickListener(null);
        tvAccountsView = null;
        tvAllSelectView.setOnClickListener(null);
        tvAllSelectView = null;
    }
}
