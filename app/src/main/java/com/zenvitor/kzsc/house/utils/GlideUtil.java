/*
 * Loads images into an ImageView through GlideApp: each helper builds a fresh RequestOptions
 * (placeholder, error image, disk caching, and either a circle crop, rounded corners or a fixed
 * size), applies it to a request and calls into(). String urls are wrapped in MyGlideUrl before
 * loading, and most String overloads return early on an empty url. Drawable-id overloads load the
 * id directly. The class shares no state between calls.
 */
package com.zenvitor.kzsc.house.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.manmager.GlideApp;
import com.zenvitor.kzsc.house.widget.timeselector.Utils.TextUtil;

/**
 * Image loading helpers; every request caches on disk with DiskCacheStrategy.ALL.
 */
public class GlideUtil {

    /**
     * pic_banner serves as both the placeholder and the error image, with no circle crop; both
     * displayImage overloads use these options.
     */
    public static RequestOptions getDefaultRequestOptions() {
        return getDefaultRequestOptions(R.drawable.pic_banner,
                R.drawable.pic_banner,
                false);
    }

    /**
     * isCircle adds CircleCrop, which displayPhoto uses for avatars.
     */
    private static RequestOptions getDefaultRequestOptions(@DrawableRes int placeholderRes, @DrawableRes int errorRes, boolean isCircle) {
        // The setters' return values are dropped, which works because Glide changes an unlocked
        // RequestOptions in place, so options holds every setting when it is returned.
        RequestOptions options = new RequestOptions();
        options.placeholder(placeholderRes);
        options.error(errorRes);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (isCircle) {
            options.transform(new CircleCrop());
        }
        return options;
    }
    /**
     * The corner radius is 20 dp converted to pixels by DensityUtil.dip2px; the three-argument
     * displayRoundImage uses these options.
     */
    private static RequestOptions roundRequestOptions() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.pic_banner);
        options.error(R.drawable.pic_banner);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.transform(new RoundedCorners(DensityUtil.dip2px(20.0F)));
        return options;
    }
    /**
     * The parameter order is error image first, then placeholder, and the corner radius here is 3
     * dp, not 20 dp.
     */
    private static RequestOptions roundRequestOptions(int errorRes, int placeHolderRes) {
        RequestOptions options = new RequestOptions();
        options.placeholder(placeHolderRes);
        options.error(errorRes);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.transform(new RoundedCorners(DensityUtil.dip2px(3.0F)));
        return options;
    }


    /**
     * override(width, height) makes Glide decode to these pixel sizes instead of the target view's
     * size.
     */
    private static RequestOptions getDefaultRequestOptions(@DrawableRes int placeholderRes, @DrawableRes int errorRes, int width, int height) {
        RequestOptions options = new RequestOptions();
        options.placeholder(placeholderRes);
        options.error(errorRes);
        options.override(width, height);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        return options;
    }


    public static void displayImage(Context context, String url, ImageView imageView) {
        // An empty url returns early without touching the view, so it keeps whatever it showed
        // before and no placeholder is set.
        if (TextUtil.isEmpty(url)) {
            return;
        }
        // The disk strategy is set again on the request after apply, with the same ALL value, so
        // the two settings agree.
        GlideApp.with(context)
                .load(new MyGlideUrl(url))
                .apply(getDefaultRequestOptions())
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    /**
     * Loads a drawable resource id, so no empty check applies.
     */
    public static void displayImage(Context context, @DrawableRes int url, ImageView imageView) {
        // Same chain as the String overload, except that the resource id is loaded directly
        // without a MyGlideUrl wrapper.
        GlideApp.with(context)
                .load(url)
                .apply(getDefaultRequestOptions())
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * An empty url returns before any request, leaving the view as it was; otherwise the image
     * loads with 20 dp rounded corners.
     */
    public static void displayRoundImage(Context context, String url, ImageView imageView) {
        if (TextUtil.isEmpty(url)) {
            return;
        }
        GlideApp.with(context)
                .load(new MyGlideUrl(url))
                .apply(roundRequestOptions())
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * No empty-url check here; url goes straight to MyGlideUrl.
     */
    public static void displayRoundImage(Context context, String url, ImageView imageView, int errorRes, int placeHolderRes) {
        // Priority is not set here, so this request runs at Glide's default NORMAL priority
        // instead of HIGH.
        GlideApp.with(context)
                .load(new MyGlideUrl(url))
                .apply(roundRequestOptions(errorRes, placeHolderRes))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Avatar: circle-cropped, with touxiang as both placeholder and error image.
     */
    public static void displayPhoto(Context context, String url, ImageView imageView) {
        if (TextUtil.isEmpty(url)) {
            return;
        }
        GlideApp.with(context)
                .load(new MyGlideUrl(url))
                .priority(Priority.HIGH)
                .apply(getDefaultRequestOptions(R.drawable.touxiang, R.drawable.touxiang, true))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * This overload has no empty check and no HIGH priority, but it keeps the circle crop and the
     * touxiang images of the String version.
     */
    public static void displayPhoto(Context context, int url, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .apply(getDefaultRequestOptions(R.drawable.touxiang, R.drawable.touxiang, true))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 展示首页、商品详情、个人主页等banner图
     *
     * @param context context
     * @param url     url
     * @param target  target
     */
    public static void displayBannerImage(Context context, String url, ImageView target) {
        // An empty url leaves the banner view unchanged.
        if (TextUtil.isEmpty(url)) {
            return;
        }
        // Uses the same options as getDefaultRequestOptions(), built through the three-argument
        // overload, but without Priority.HIGH.
        GlideApp.with(context)
                .load(new MyGlideUrl(url))
                .apply(getDefaultRequestOptions(R.drawable.pic_banner, R.drawable.pic_banner, false))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(target);
    }
}
