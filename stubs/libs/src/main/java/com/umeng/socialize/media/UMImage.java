// Stand-in for the UMeng share SDK's UMImage (com.umeng.socialize), written from the app's calls: no share service here.
package com.umeng.socialize.media;

import android.content.Context;

/** A picture to share: a URL or a drawable resource. */
public class UMImage {
    final String url;
    final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
