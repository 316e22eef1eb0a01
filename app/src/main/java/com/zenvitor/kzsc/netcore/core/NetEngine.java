package com.zenvitor.kzsc.netcore.core;

import android.os.Handler;
import android.os.Looper;

import com.zenvitor.kzsc.house.utils.GsonUtils;
import com.zenvitor.kzsc.netcore.api.ApiService;
import com.zenvitor.kzsc.netcore.utils.NetConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the app (OkHttp, Gson) for the server NetConfig names.
 */
public class NetEngine {

    private static ApiService serverApi;

    public static void init(NetConfig config) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getInstance()))
                // replies reach the callbacks on the main thread, as Retrofit does on a device
                .callbackExecutor(mainHandler::post)
                .build();
        serverApi = retrofit.create(ApiService.class);
    }

    public static ApiService getServerApi() {
        return serverApi;
    }
}
