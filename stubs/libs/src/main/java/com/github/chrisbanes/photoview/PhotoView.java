/* Stand-in for PhotoView (com.github.chrisbanes.photoview), written from the app's calls: the app only finds it in a
 * layout and loads an image into it, so it is a plain image view without pinch zoom. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
