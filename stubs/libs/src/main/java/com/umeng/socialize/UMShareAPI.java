// Stand-in for the UMeng share SDK's UMShareAPI (com.umeng.socialize), written from the app's calls: no share service here.
// No platform app is started, so no activity result belongs to a share.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    /** UMConfigure (the served umeng common SDK) takes a UMShareAPI without this field for a share SDK older than it supports, and toasts so. */
    private static boolean isZyb;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
