// Stand-in for the UMeng share SDK's PlatformConfig (com.umeng.socialize), written from the app's calls: no share service here.
// The platform keys are taken and not kept: nothing here signs in to a platform.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
