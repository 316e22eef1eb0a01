// Stand-in for Phoenix's ImageLoader (com.guoxiaoxing.phoenix.core.listener), written from the app's calls:
// the image loader the app hands to Phoenix.config().
package com.guoxiaoxing.phoenix.core.listener;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, ImageView imageView, String imagePath, int maxWidth);
}
