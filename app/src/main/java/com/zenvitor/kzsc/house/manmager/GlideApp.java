package com.zenvitor.kzsc.house.manmager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * brief: 自定义Glide的入口
 */
public final class GlideApp {
    private GlideApp() {
    }

    /**
     * Request manager for the context. Every manager is made by GeneratedRequestManagerFactory,
     * so it is a GlideRequests and the cast holds.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
