// Stand-in for the Baidu map SDK's PoiInfo (com.baidu.mapapi), written from the app's calls: search answers no result.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String address;
    public LatLng location;
}
