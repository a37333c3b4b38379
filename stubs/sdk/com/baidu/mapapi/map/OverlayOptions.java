package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's OverlayOptions: the description of an overlay, from which
 * BaiduMap.addOverlay creates it.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
