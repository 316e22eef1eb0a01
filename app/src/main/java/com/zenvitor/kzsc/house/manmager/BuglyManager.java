/*
 * Starts Bugly crash reporting: init marks the device as not a development device, fills a
 * UserStrategy with the package name, the version name and a fixed channel, and starts the
 * reporter with it.
 */
package com.zenvitor.kzsc.house.manmager;

import android.content.Context;

import com.zenvitor.kzsc.house.utils.AppUtils;
import com.zenvitor.kzsc.house.utils.L;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * brief: Bugly线上崩溃收集
 */
public class BuglyManager {
    private static BuglyManager buglyManager;

    /**
     * Creates the shared instance on the first call and reuses it afterwards.
     */
    public static BuglyManager instance() {
        if (buglyManager == null)
            buglyManager = new BuglyManager();
        return buglyManager;
    }

    private static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";

    /**
     * 初始化Bugly，标记为非开发设备
     */
    public void init(Context context) {
        //一个apk可能有多个进程，仅在主进程上报
        CrashReport.setIsDevelopmentDevice(context, false);
        String packageName = context.getPackageName();
        String processName = AppUtils.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel("Product");
        strategy.setAppPackageName(packageName);
        strategy.setAppVersion(AppUtils.getVersionName(context));
        // A process named packageName + ":push" gets false, and a null process name counts as the
        // main one.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, BUGLY_APPID, false, strategy);
        L.e("----------Bugly初始化完成----------");
    }

}
