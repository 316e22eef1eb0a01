// Stand-in for the UMeng share SDK's SnsPlatform (com.umeng.socialize), written from the app's calls: no share service here.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** A platform as the share board shows it. */
public class SnsPlatform {
    public final SHARE_MEDIA platform;

    public SnsPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }
}
