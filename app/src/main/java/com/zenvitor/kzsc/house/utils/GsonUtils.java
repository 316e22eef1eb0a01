package com.zenvitor.kzsc.house.utils;

import com.google.gson.Gson;

/**
 * The app's one Gson.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
