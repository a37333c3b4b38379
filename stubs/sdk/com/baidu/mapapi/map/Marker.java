package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Marker: an icon drawn with its bottom centre at a position. A
 * clickable marker's icon receives taps through BaiduMap.OnMarkerClickListener.
 */
public class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    boolean clickable = true;
    private Bundle extraInfo;

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
