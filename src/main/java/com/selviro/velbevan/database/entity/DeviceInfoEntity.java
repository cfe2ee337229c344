/*
 * Mutable holder for one device row. The DAO fills it from a cursor through the no-argument
 * constructor and the setters, and reads it back through the getters when binding a row. The
 * second constructor copies a DeviceInfo so that it can be saved.
 */
package com.selviro.velbevan.database.entity;

import com.selviro.velbevan.data.DeviceInfo;

/**
 * A row of device_info: a device the app has connected, keyed by its classic MAC, with where and
 * when it was last connected. Location, longitude and latitude are kept as text.
 */
public class DeviceInfoEntity {
    /**
     * Primary key of device_info; it must be set before saving, because the column is NOT NULL.
     */
    private String mac;
    private String bleMac;
    private int productId;
    private String deviceName;
    private String location;
    private String longitude;
    private String latitude;
    /**
     * Stored in an INTEGER NOT NULL column, so a value that was never set saves as 0.
     */
    private long lastRecordTime;
    private String deviceLicense;

    /**
     * The DAO builds each row this way and then calls every setter.
     */
    public DeviceInfoEntity() {
    }

    /**
     * Takes the stored fields of the device; its license goes into deviceLicense.
     */
    public DeviceInfoEntity(DeviceInfo deviceInfo) {
        // Copies the values as DeviceInfo's getters return them; a null deviceInfo throws
        // NullPointerException here.
        this.mac = deviceInfo.getMac();
        this.bleMac = deviceInfo.getBleMac();
        this.productId = deviceInfo.getProductId();
        this.deviceName = deviceInfo.getDeviceName();
        this.location = deviceInfo.getLocation();
        this.longitude = deviceInfo.getLongitude();
        this.latitude = deviceInfo.getLatitude();
        this.lastRecordTime = deviceInfo.getLastRecordTime();
        this.deviceLicense = deviceInfo.getLicense();
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    public String getDeviceLicense() {
        return deviceLicense;
    }

    public void setDeviceLicense(String deviceLicense) {
        this.deviceLicense = deviceLicense;
    }
}
