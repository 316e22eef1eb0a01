/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from the app's calls: the 1.x names
 * hand on to the served SmartRefreshLayout 2.0.5 (com.scwang.smart.refresh.*). */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Arrow and progress drawable size in dp; returns this footer, as a 1.x RefreshFooter. */
    @Override
    public ClassicsFooter setDrawableSize(float dp) {
        super.setDrawableSize(dp);
        return this;
    }
}
