// Stand-in for the Baidu map SDK's MapStatusUpdateFactory (com.baidu.mapapi), written from the app's calls: no map is drawn here.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom);
    }

    public static MapStatusUpdate newLatLng(LatLng center) {
        return new MapStatusUpdate(center, Float.NaN);
    }
}
