// Stand-in for the Baidu map SDK's PoiNearbySearchOption (com.baidu.mapapi), written from the app's calls: search answers no result.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/** The search answers no result whatever is asked, so nothing asked is kept. */
public class PoiNearbySearchOption {
    public PoiNearbySearchOption keyword(String keyword) { return this; }
    public PoiNearbySearchOption sortType(PoiSortType sortType) { return this; }
    public PoiNearbySearchOption location(LatLng location) { return this; }
    public PoiNearbySearchOption radius(int radius) { return this; }
    public PoiNearbySearchOption pageNum(int pageNum) { return this; }
    public PoiNearbySearchOption pageCapacity(int pageCapacity) { return this; }
}
