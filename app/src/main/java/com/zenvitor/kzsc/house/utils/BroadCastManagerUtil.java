/*
 * Routes in-process broadcasts through the LocalBroadcastManager of the application context, so
 * callers need no Context of their own; a receiver registered here must be unregistered here to
 * stop receiving.
 */
package com.zenvitor.kzsc.house.utils;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenvitor.kzsc.house.base.KzApplication;

public class BroadCastManagerUtil {
    public static void sendBroadCast(Intent intent) {
        LocalBroadcastManager.getInstance(KzApplication.getContext()).sendBroadcast(intent);
    }

    public static void registerBroadCast(BroadcastReceiver receiver, IntentFilter filter) {
        // A null receiver or filter makes registration a silent no-op rather than an exception.
        if (receiver == null) {
            return;
        }
        if (filter == null) {
            return;
        }
        LocalBroadcastManager.getInstance(KzApplication.getContext()).registerReceiver(receiver, filter);
    }

    public static void unRegisterBroadCast(BroadcastReceiver receiver) {
        if (receiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(KzApplication.getContext()).unregisterReceiver(receiver);
    }

}
