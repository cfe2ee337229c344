/*
 * Immutable value that holds an address line together with its longitude and latitude.
 */
package com.selviro.velbevan.data;

/**
 * A resolved place: the address line and the coordinates the geocoder gave for it.
 */
public class SimpleLocation {
    private final String addressStr;
    private final double longitude;
    private final double latitude;

    /**
     * Longitude comes before latitude here, the reverse of the usual order, so swapping the
     * arguments silently moves the point.
     */
    public SimpleLocation(String addressStr, double longitude, double latitude) {
        this.addressStr = addressStr;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public String toString() {
        return "SimpleLocation{addressStr='" + addressStr + "', longitude=" + longitude + ", latitude=" + latitude + "}";
    }
}
