package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Overlay: something BaiduMap.addOverlay put on the map, drawn in
 * zIndex order (higher on top).
 */
public abstract class Overlay {
    BaiduMap map;
    int zIndex;

    /**
     * Takes this overlay off the map it was added to.
     */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }
}
