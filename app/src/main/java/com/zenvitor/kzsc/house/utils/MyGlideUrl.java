/*
 * Gives Glide a cache key that ignores the query string of URLs carrying a token parameter, so the
 * same image fetched with different tokens maps to one cache entry.
 */
package com.zenvitor.kzsc.house.utils;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;

public class MyGlideUrl extends GlideUrl {
    private String mUrl;

    public MyGlideUrl(String url) {
        super(url);
        this.mUrl = url;
    }

    @Override
    public String getCacheKey() {
        // For img/a.jpg?token=x the key is img/a.jpg; a URL with &token= but no '?' gets null from
        // getQNCacheKey and falls back to Glide's full-URL key.
        return checkQnUrl() && !TextUtils.isEmpty(getQNCacheKey()) ? getQNCacheKey() : super.getCacheKey();
    }


    private String findTokenParam() {
        String tokenParam = "";
        String tokenKey = mUrl.indexOf("?token=") >= 0 ? "?token=" : "&token=";
        int tokenKeyIndex = mUrl.indexOf(tokenKey);
        if (tokenKeyIndex != -1) {
            int nextAndIndex = mUrl.indexOf("&", tokenKeyIndex + 1);
            if (nextAndIndex != -1) {
                tokenParam = mUrl.substring(tokenKeyIndex + 1, nextAndIndex + 1);
            } else {
                tokenParam = mUrl.substring(tokenKeyIndex);
            }
        }
        return tokenParam;
    }

    private String getQNCacheKey() {
        int tokenStartIndex = mUrl.indexOf("?");
        return tokenStartIndex != -1 ? mUrl.substring(0, tokenStartIndex) : null;
    }

    public boolean checkQnUrl() {
        return !TextUtils.isEmpty(mUrl) && (mUrl.contains("&token=") || mUrl.contains("?token="));
    }
}
