// Stand-in for Phoenix (com.guoxiaoxing.phoenix.picker), written from the app's calls: the app sets an image
// loader at start and has a picker start that nothing calls (it picks through PictureSelector); only what
// compiles those calls.
package com.guoxiaoxing.phoenix.picker;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.listener.ImageLoader;

public final class Phoenix {

    private static final Phoenix INSTANCE = new Phoenix();
    private ImageLoader imageLoader;

    public static Phoenix config() {
        return INSTANCE;
    }

    public Phoenix imageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public static PhoenixOption with() {
        return new PhoenixOption();
    }
}
