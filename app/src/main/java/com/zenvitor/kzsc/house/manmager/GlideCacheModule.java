/*
 * Tells Glide to keep its disk cache under the application's cache directory, capped at 250 MB, by
 * replacing the default disk cache factory while Glide builds itself.
 */
package com.zenvitor.kzsc.house.manmager;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.zenvitor.kzsc.house.base.KzApplication;

/**
 * brief: 自定义Glide的App缓存
 */
public class GlideCacheModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //缓存大小 250M:1024*1024*250
        String appCacheDir = KzApplication.getInstance().getAppCacheDir();
        // 250 * 1024 = 256,000 as an int, then * 1024L gives the long 262,144,000 bytes.
        long size = 250 * 1024 * 1024L;
        //设置磁盘缓存
        builder.setDiskCache(new DiskLruCacheFactory(appCacheDir, size));
    }
}
