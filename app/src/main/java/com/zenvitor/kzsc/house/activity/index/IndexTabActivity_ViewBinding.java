/*
 * Binds IndexTabActivity's tab indicator and pager fields to the views with matching ids under a
 * root view, and clears them on unbind. The one-argument constructor uses the window's decor view
 * as that root. Each lookup throws, naming the field, if the view is missing or has the wrong
 * type. unbind nulls both fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.widget.NoScrollViewPager;
import com.zenvitor.kzsc.house.widget.alphatabs.AlphaTabsIndicator;

public class IndexTabActivity_ViewBinding implements Unbinder {
    private IndexTabActivity target;

    public IndexTabActivity_ViewBinding(IndexTabActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IndexTabActivity_ViewBinding(IndexTabActivity target, View source) {
        this.target = target;

        target.mTabsIndicator = Utils.findRequiredViewAsType(source, R.id.mTabsIndicator, "field 'mTabsIndicator'", AlphaTabsIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mNoViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        IndexTabActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabsIndicator = null;
        target.mViewPager = null;
    }
}
