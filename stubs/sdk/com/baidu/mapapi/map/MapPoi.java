package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MapPoi, the point of interest handed to
 * BaiduMap.OnMapClickListener.onMapPoiClick. The stand-in map shows no points of interest, so it
 * never creates one.
 */
public class MapPoi {
}
