// Stand-in for the Baidu map SDK's MapPoi (com.baidu.mapapi), written from the app's calls: no map is drawn here.
package com.baidu.mapapi.map;

/** A point of interest tapped on the map; this stand-in's map has none. */
public class MapPoi {
}
