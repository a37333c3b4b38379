package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's CoordinateConverter. The stand-in map draws on a plain
 * background in the same coordinates it is given, so there is no Baidu datum to shift into:
 * convert() hands the point back as it is, whatever the source type.
 */
public class CoordinateConverter {
    private LatLng coord;

    public enum CoordType {
        COMMON
    }

    public CoordinateConverter from(CoordType from) {
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public LatLng convert() {
        return coord;
    }
}
