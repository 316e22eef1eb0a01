/*
 * Supplies the picture picker with Glide-backed image loading through one shared instance.
 * createGlideEngine builds it on the first call and hands back the same object after that. Each
 * load starts from Glide.with(context), so its requests follow that context's lifecycle.
 */
package com.zenvitor.kzsc.house.engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Glide loader for the picture picker's screens.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Side length in pixels for grid thumbnails and album covers.
     */
    private static final int THUMB_SIZE = 200;

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // override sets the target size to maxWidth by maxHeight instead of the view's measured
        // size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        loadGridImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Targets a 200 by 200 square, and centerCrop fills it by trimming the longer side; a 400
        // by 300 image is scaled to about 267 by 200, then about 33 pixels are cut from each side.
        Glide.with(context).load(url).override(THUMB_SIZE, THUMB_SIZE).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
