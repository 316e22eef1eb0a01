// Stand-in for the Baidu map SDK's UiSettings (com.baidu.mapapi), written from the app's calls: no map is drawn here.
package com.baidu.mapapi.map;

public class UiSettings {
    boolean allGesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
