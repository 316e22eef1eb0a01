// Stand-in for the Baidu map SDK's PoiIndoorResult (com.baidu.mapapi), written from the app's calls: search answers no result.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
