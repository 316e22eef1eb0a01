package com.zenvitor.kzsc.netcore.utils;

import android.content.Context;

/**
 * Where the app's server is: the system property kzsc.baseUrl, else the shop's own host.
 */
public class NetConfig {

    private static final String BASE_URL = "https://api.shop.example/app/";

    private final String baseUrl;

    private NetConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static NetConfig create(Context context) {
        return new NetConfig(System.getProperty("kzsc.baseUrl", BASE_URL));
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
