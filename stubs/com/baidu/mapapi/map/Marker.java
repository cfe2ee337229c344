// Stands in for com.baidu.mapapi.map.Marker of the Baidu map SDK (not served): only the members the device-find screen
// calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A marker on the map. */
public final class Marker extends Overlay {
    final LatLng position;
    final BitmapDescriptor icon;
    final boolean clickable;

    Marker(LatLng position, BitmapDescriptor icon, boolean clickable) {
        this.position = position;
        this.icon = icon;
        this.clickable = clickable;
    }

    public LatLng getPosition() {
        return position;
    }
}
