/*
 * Gives the app a RequestBuilder subtype whose option and load methods return GlideRequest instead
 * of the base type, so chains such as load(url).centerCrop().placeholder(id) keep this type to the
 * end. Each method only delegates to RequestBuilder and casts the result back. The cast holds
 * because the base methods return either this builder or a clone of it, and a clone keeps the
 * runtime class. The constructors are package-private, so instances are made only from this
 * package, by GlideRequests.as and by the copy constructor.
 */
package com.zenvitor.kzsc.house.manmager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copy constructor: starts a builder for a new transcode class that carries over the settings
     * of other. The File-typed download request below is built this way.
     */
    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Starts an empty builder bound to a RequestManager and Context. GlideRequests.as passes
     * itself here, so the request's lifecycle follows that manager.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Overridden so that a download-only request built from this one is still a GlideRequest. It
     * copies these settings into a File-typed builder, then applies the inherited
     * DOWNLOAD_ONLY_OPTIONS on top.
     */
    @Override
    @CheckResult
    protected GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Scales the target size before loading. Glide rejects values outside 0 to 1 with an
     * IllegalArgumentException, so 0.5 on a 400x300 view loads at 200x150.
     */
    @CheckResult
    public GlideRequest<TranscodeType> sizeMultiplier(float value) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean value) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> useAnimationPool(boolean value) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(value);
    }

    /**
     * With true, the load succeeds only from the memory or disk cache, and it fails instead of
     * going to the source.
     */
    @CheckResult
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean value) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy value) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> priority(@NonNull Priority value) {
        return (GlideRequest<TranscodeType>) super.priority(value);
    }

    /**
     * placeholder is shown while loading, fallback when the model is null, and error when the load
     * fails. For each pair, the Drawable and resource-id overloads set the same slot, and the
     * later call wins.
     */
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable value) {
        return (GlideRequest<TranscodeType>) super.placeholder(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int value) {
        return (GlideRequest<TranscodeType>) super.placeholder(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable value) {
        return (GlideRequest<TranscodeType>) super.fallback(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> fallback(@DrawableRes int value) {
        return (GlideRequest<TranscodeType>) super.fallback(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable Drawable value) {
        return (GlideRequest<TranscodeType>) super.error(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int value) {
        return (GlideRequest<TranscodeType>) super.error(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme value) {
        return (GlideRequest<TranscodeType>) super.theme(value);
    }

    /**
     * true keeps the result out of the in-memory cache, while diskCacheStrategy still governs the
     * disk cache.
     */
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache(boolean value) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(value);
    }

    /**
     * Fixes the decode size in pixels instead of using the target's size. override(size) is the
     * square case, so override(100) equals override(100, 100).
     */
    @CheckResult
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    @CheckResult
    public GlideRequest<TranscodeType> signature(@NonNull Key key) {
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    @CheckResult
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> value) {
        return (GlideRequest<TranscodeType>) super.decode(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat value) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> encodeQuality(int value) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long value) {
        return (GlideRequest<TranscodeType>) super.frame(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat value) {
        return (GlideRequest<TranscodeType>) super.format(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @CheckResult
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy value) {
        return (GlideRequest<TranscodeType>) super.downsample(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int value) {
        return (GlideRequest<TranscodeType>) super.timeout(value);
    }

    /**
     * Each optional* variant applies its transformation only where one is registered for the
     * resource type and skips other types. The plain variant fails for types it cannot transform.
     */
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @CheckResult
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @CheckResult
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @CheckResult
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * Replaces any earlier Bitmap transformation. The varargs form chains several in the given
     * order, so transform(a, b) runs a and then b.
     */
    @CheckResult
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> value) {
        return (GlideRequest<TranscodeType>) super.transform(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... value) {
        return (GlideRequest<TranscodeType>) super.transform(value);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @Deprecated
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... value) {
        return (GlideRequest<TranscodeType>) super.transforms(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> value) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(value);
    }

    @CheckResult
    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> transcodeClass, @NonNull Transformation<Y> value) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transcodeClass, value);
    }

    @CheckResult
    public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> transcodeClass, @NonNull Transformation<Y> value) {
        return (GlideRequest<TranscodeType>) super.transform(transcodeClass, value);
    }

    /**
     * Drops every transformation set so far, including the defaults Glide adds from an ImageView's
     * scale type.
     */
    @CheckResult
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * Decodes animated GIFs as a still image instead of an animation.
     */
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * Merges the given options into this builder. Options they set overwrite the same options
     * already here, and the others are kept.
     */
    @CheckResult
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> value) {
        return (GlideRequest<TranscodeType>) super.apply(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> value) {
        return (GlideRequest<TranscodeType>) super.transition(value);
    }

    /**
     * listener replaces every listener added before, while addListener appends one. So
     * listener(a).addListener(b) notifies a then b, and addListener(b).listener(a) notifies only
     * a.
     */
    @CheckResult
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> value) {
        return (GlideRequest<TranscodeType>) super.listener(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> value) {
        return (GlideRequest<TranscodeType>) super.addListener(value);
    }

    /**
     * Runs the given builder only when this load fails, so a different model or different options
     * can supply the result.
     */
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> value) {
        return (GlideRequest<TranscodeType>) super.error(value);
    }

    /**
     * Starts the given builder alongside this one and shows its result until the main load
     * completes.
     */
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> value) {
        return (GlideRequest<TranscodeType>) super.thumbnail(value);
    }

    @SafeVarargs
    @CheckResult
    public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... value) {
        return (GlideRequest<TranscodeType>) super.thumbnail(value);
    }

    /**
     * Loads this same model at a fraction of the target size as a preview, so 0.25 on a 400x400
     * view decodes a 100x100 thumbnail first. Glide rejects values outside 0 to 1.
     */
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(float value) {
        return (GlideRequest<TranscodeType>) super.thumbnail(value);
    }

    /**
     * The load overloads set the model to fetch. A null model does not throw: the request shows
     * the fallback drawable, or the error drawable when no fallback is set.
     */
    @CheckResult
    public GlideRequest<TranscodeType> load(
            @Nullable Object value) {
        return (GlideRequest<TranscodeType>) super.load(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> load(
            @Nullable Bitmap value) {
        return (GlideRequest<TranscodeType>) super.load(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> load(
            @Nullable Drawable value) {
        return (GlideRequest<TranscodeType>) super.load(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> load(
            @Nullable String value) {
        return (GlideRequest<TranscodeType>) super.load(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> load(
            @Nullable Uri value) {
        return (GlideRequest<TranscodeType>) super.load(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> load(
            @Nullable File value) {
        return (GlideRequest<TranscodeType>) super.load(value);
    }

    @CheckResult
    public GlideRequest<TranscodeType> load(
            @RawRes @DrawableRes @Nullable Integer value) {
        return (GlideRequest<TranscodeType>) super.load(value);
    }

    @CheckResult
    @Deprecated
    public GlideRequest<TranscodeType> load(
            @Nullable URL value) {
        return (GlideRequest<TranscodeType>) super.load(value);
    }

    /**
     * Unless this builder already set a disk cache strategy or a memory-cache skip, Glide turns
     * both caches off for byte arrays, since the bytes are already in memory.
     */
    @CheckResult
    public GlideRequest<TranscodeType> load(
            @Nullable byte[] value) {
        return (GlideRequest<TranscodeType>) super.load(value);
    }

    /**
     * The base clone keeps the runtime class, so the cast is valid, and the copy can be configured
     * further without touching this builder.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
