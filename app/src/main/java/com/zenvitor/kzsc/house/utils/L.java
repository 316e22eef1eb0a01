package com.zenvitor.kzsc.house.utils;

import com.orhanobut.logger.Logger;

/**
 * logcat 显示调试信息封装类
 */
public class L {

    /**
     * Throws so the class cannot be instantiated, even through reflection. Every member is static.
     */
    private L() {
        /* Protect from instantiations */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    //是否为调试模式的开关
    public static boolean isDebug;

    /**
     * Info级别log
     *
     * @param msg：消息
     */
    public static void i(String msg) {
        // isDebug is false until set, so these methods log nothing until it is switched on.
        if (isDebug)
            Logger.i(msg);
    }

    /**
     * Debug级别log
     *
     * @param msg：消息
     */
    public static void d(String msg) {
        if (isDebug)
            Logger.d(msg);
    }

    /**
     * Error级别log
     *
     * @param msg：消息
     */
    public static void e(String msg) {
        if (isDebug)
            Logger.e(msg);
    }

    /**
     * Verbose级别log
     *
     * @param msg：消息
     */
    public static void v(String msg) {
        if (isDebug)
            Logger.v(msg);
    }


    /**
     * Json响应解析后logcat
     *
     * @param jsonFormat：消息
     */
    public static void json(String jsonFormat) {

        if (isDebug)
            Logger.json(jsonFormat);
    }

    /**
     * XML格式logcat
     *
     * @param xml：消息
     */
    public static void xml(String xml) {
        if (isDebug)
            Logger.xml(xml);
    }

    /**
     * 打印对象数组
     *
     * @param obj：消息
     */
    public static void logCollections(Object obj) {
        if (isDebug)
            Logger.d(obj);
    }

    /**
     * 自定义Info级别log
     *
     * @param msg    ：消息
     * @param tagMsg ：tag标签
     */
    public static void i(String tagMsg, String msg) {
        if (isDebug)
            Logger.i(tagMsg, msg);
    }

    /**
     * 自定义Debug级别log
     *
     * @param msg    ：消息
     * @param tagMsg ：tag标签
     */
    public static void d(String tagMsg, String msg) {
        if (isDebug)
            Logger.d(tagMsg, msg);
    }

    /**
     * 自定义Error级别log
     *
     * @param msg    ：消息
     * @param tagMsg ：tag标签
     */
    public static void e(String tagMsg, String msg) {
        if (isDebug)
            Logger.e(tagMsg, msg);
    }

    /**
     * 自定义Verbose级别log
     *
     * @param msg    ：消息
     * @param tagMsg ：tag标签
     */
    public static void v(String tagMsg, String msg) {
        if (isDebug)
            Logger.v(tagMsg, msg);
    }
}
