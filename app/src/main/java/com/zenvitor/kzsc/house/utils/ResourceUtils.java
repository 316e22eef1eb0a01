/*
 * Static shortcuts that resolve colors, strings, dimensions, string arrays and level icons through
 * the application context from KzApplication, so callers need no Context of their own.
 */
package com.zenvitor.kzsc.house.utils;

import androidx.core.content.ContextCompat;

import com.zenvitor.kzsc.house.base.KzApplication;

/**
 * Android Resources资源文件相关通用工具类
 */
public class ResourceUtils {
    /**
     * Throwing here stops even reflective instantiation.
     */
    private ResourceUtils() {
        throw new AssertionError("You can not instantiate this class. Use its static utility methods instead");
    }

    /**
     * 通过color resources id获取Color值
     *
     * @param colorId：color类型的reource id
     * @return color值
     */
    public static int getColor(int colorId) {
        return ContextCompat.getColor(KzApplication.getContext(), colorId);
    }

    /**
     * 通过字符串资源id获取字符串值
     * @param resId
     * @return 字符串
     */
    public static String getString(int resId) {
        return KzApplication.getContext().getString(resId);
    }

    public static float getDimensionInPx(int dimensionResId) {
        // getDimension returns an unrounded float in pixels, already scaled for the display.
        return KzApplication.getContext().getResources().getDimension(dimensionResId);
    }

    public static String[] getResArrays(int id) {
        return KzApplication.getContext().getResources().getStringArray(id);
    }

    /**
     * 获取用户等级绘制
     * @param level：用户等级
     * @return 对应 icon_level 图片的资源id，不存在时为0
     */
    public static int getLevelRes(int level) {

        // Level 3 looks up the drawable named icon_level3 in the app's own package.
        String identifier = "icon_level" + level;
        return KzApplication.getContext().getResources().getIdentifier(identifier, "drawable", KzApplication.getContext().getPackageName());
    }
}
