package com.selviro.velbevan.data;

/**
 * A device drawn on the find-device map: its name, image and MAC, at the last position it was
 * seen (latitude and longitude in degrees).
 */
public class DeviceMarker {
    private String deviceName;
    /**
     * Boxed: null until set, so a marker can exist with no position.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Android resource id of the image drawn for the device.
     */
    private int imageResId;
    private String mac;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Double getLatitude() {
        return latitude;
    }

    /**
     * Null is accepted and clears the position.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
