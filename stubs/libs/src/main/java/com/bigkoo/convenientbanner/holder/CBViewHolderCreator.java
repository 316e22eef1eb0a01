/* Stand-in for ConvenientBanner 2.1.x (com.bigkoo.convenientbanner), written from the app's calls. */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/** Makes the page holders: getLayoutId is inflated for each page, createHolder wraps it. */
public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
