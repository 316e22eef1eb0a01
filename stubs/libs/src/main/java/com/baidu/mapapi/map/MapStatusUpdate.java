// Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi), written from the app's calls: no map is drawn here.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change of the map's centre and/or zoom (null / NaN: unchanged). */
public class MapStatusUpdate {
    final LatLng center;
    final float zoom;

    MapStatusUpdate(LatLng center, float zoom) {
        this.center = center;
        this.zoom = zoom;
    }
}
