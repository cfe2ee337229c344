// Stands in for com.baidu.mapapi.model.LatLng of the Baidu map SDK (not served): only the members the device-find screen
// calls.
package com.baidu.mapapi.model;

/** A point on the map in degrees. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
