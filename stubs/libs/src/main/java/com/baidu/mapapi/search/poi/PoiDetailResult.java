// Stand-in for the Baidu map SDK's PoiDetailResult (com.baidu.mapapi), written from the app's calls: search answers no result.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
