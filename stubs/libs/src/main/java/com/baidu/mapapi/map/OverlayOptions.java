// Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi), written from the app's calls: no map is drawn here.
package com.baidu.mapapi.map;

/** What BaiduMap.addOverlay takes. */
public abstract class OverlayOptions {
}
