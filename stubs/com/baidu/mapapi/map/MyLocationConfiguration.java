// Stands in for com.baidu.mapapi.map.MyLocationConfiguration of the Baidu map SDK (not served): only the members the device-find screen
// calls.
package com.baidu.mapapi.map;

/** How the own-location layer is drawn. */
public final class MyLocationConfiguration {
    public enum LocationMode { NORMAL, FOLLOWING, COMPASS }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode == null ? LocationMode.NORMAL : mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
