/*
 * Keeps one shared instance and finds the name of the process it runs in. init compares that name
 * with the app's package name and with the push process name, and takes a separate branch for
 * each.
 */
package com.zenvitor.kzsc.house.manmager;

import android.app.ActivityManager;
import android.content.Context;

import com.zenvitor.kzsc.house.base.KzApplication;

/**
 * brief: 融云IM，暂未集成
 */
public class RongCloudManager {
    private static final String TAG = "RongCloudManager";
    /**
     * Creates the shared instance on the first call. The static field it uses is declared further
     * down.
     */
    public static RongCloudManager instance() {
        if (rongCloudManager == null)
            rongCloudManager = new RongCloudManager();
        return rongCloudManager;
    }

    public static final String RONG_KEY_PRODUCT = "YOUR_RONG_KEY_PRODUCT";
    private static RongCloudManager rongCloudManager;
    private static final String RONG_KEY = "YOUR_RONG_KEY";

    /**
     * 初始化，按当前进程区分主进程与推送进程
     */
    public void init(String key) {
        // 是否主进程
        if (KzApplication.getContext().getApplicationInfo().packageName.equals(getCurProcessName())) {
            // 主进程：暂无初始化
        } else if ("io.rong.push".equals(getCurProcessName())) {
            // 推送进程：暂无初始化
        }
    }

    /**
     * Scans the running app processes for the entry whose pid matches the caller's and returns its
     * name, or null when none matches. init may call it twice, and it rescans each time.
     */
    public String getCurProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) KzApplication.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    private void setExtendProvider() {
    }

    /**
     * 连接融云，暂未实现
     */
    public void connect(Context context, String token) {
    }

    public void startPrivateChat(Context context, String userId, String title, String content) {
    }

    private void startChat(String id, final String title, String content, Context c) {
    }
}
