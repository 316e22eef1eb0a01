// Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi), written from the app's calls: no map is drawn here.
// It keeps the map's state (type, centre, zoom, overlays); a tap on the MapView reports its centre.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private OnMapClickListener clickListener;
    private int mapType = MAP_TYPE_NORMAL;
    private LatLng center;
    private float zoom;

    BaiduMap() {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.center != null) center = update.center;
        if (!Float.isNaN(update.zoom)) zoom = update.zoom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void clear() {
        overlays.clear();
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    void tap() {
        if (clickListener != null && center != null) clickListener.onMapClick(center);
    }
}
