// Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi), written from the app's calls: no map is drawn here.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** A marker picture. */
public class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
