/*
 * Mutable record of a known device: identity (MAC, BLE MAC, ids, license), names, a connection
 * flag, display resources, and where and when it was last recorded. It is either built empty or
 * copied from a stored DeviceInfoEntity, and setters fill in the rest.
 */
package com.selviro.velbevan.data;

import com.selviro.velbevan.database.entity.DeviceInfoEntity;

public class DeviceInfo {
    private String mac;
    private String bleMac;
    private int brandId;
    private int productId;
    private String license;
    private String deviceName;
    private String productName;
    /**
     * Runtime state only. The entity constructor never copies it, so it starts false.
     */
    private boolean isConnected;

    /**
     * Resource ids stay 0 until set, because the entity constructor does not fill them.
     */
    private int imageResId;
    private int iconResId;
    private String location;// 最后连接的地方
    /**
     * Coordinates are kept as the strings supplied, with no parsing or validation here.
     */
    private String longitude;
    private String latitude;
    /**
     * Copied as a raw long. DeviceListItem turns it into display text through
     * DateUtil.convertAbsoluteTime.
     */
    private long lastRecordTime;

    public DeviceInfo() {

    }

    /**
     * Copies only the fields the entity provides. brandId, productName, isConnected, imageResId
     * and iconResId keep their defaults of 0, null or false, so callers must set them. A null
     * entity throws NullPointerException on the first getter.
     */
    public DeviceInfo(DeviceInfoEntity entity) {
        setMac(entity.getMac());
        setBleMac(entity.getBleMac());
        setProductId(entity.getProductId());
        setDeviceName(entity.getDeviceName());
        setLatitude(entity.getLatitude());
        setLongitude(entity.getLongitude());
        setLocation(entity.getLocation());
        setLastRecordTime(entity.getLastRecordTime());
        // The entity's getDeviceLicense value is stored in the license field.
        setLicense(entity.getDeviceLicense());
    }

    public String getBleMac() {
        return bleMac;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLicense() {
        return license;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMac() {
        return mac;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    /**
     * String fields are quoted, so a null reads mac='null' and an empty value reads mac=''.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "mac='" + mac + '\'' +
                ", bleMac='" + bleMac + '\'' +
                ", brandId=" + brandId +
                ", productId=" + productId +
                ", license='" + license + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", productName='" + productName + '\'' +
                ", isConnected=" + isConnected +
                ", imageResId=" + imageResId +
                ", iconResId=" + iconResId +
                ", location='" + location + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", lastRecordTime=" + lastRecordTime +
                '}';
    }
}
