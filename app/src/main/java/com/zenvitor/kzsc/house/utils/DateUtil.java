package com.zenvitor.kzsc.house.utils;

public class DateUtil {

    /**
     * The request timestamp: now, in epoch milliseconds.
     */
    public static String getTokenTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
