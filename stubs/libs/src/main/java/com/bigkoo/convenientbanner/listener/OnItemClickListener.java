/* Stand-in for ConvenientBanner 2.1.x (com.bigkoo.convenientbanner), written from the app's calls. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /** position: index in the list given to setPages. */
    void onItemClick(int position);
}
