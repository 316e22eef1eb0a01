// Stand-in for the 7moor kit's TouchImageView (com.m7.imkfsdk.view), written from the app's calls:
// the app only shows a bitmap in it and listens for a long press, so it is a plain ImageView.
package com.m7.imkfsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
