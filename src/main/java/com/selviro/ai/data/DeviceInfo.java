/*
 * Mutable holder for a connected device: both MAC addresses, brand and product ids, a license
 * string, names, connection state, drawable resource ids, a location with coordinates, and a
 * last-record timestamp.
 */
package com.selviro.ai.data;

/**
 * There is no explicit constructor, so every field starts as null, 0 or false until its setter
 * runs.
 */
public class DeviceInfo {

    private String mac; //设备mac地址
    private String bleMac; //设备BLE mac地址
    /**
     * Int ids default to 0, which here cannot be told apart from an id that was set to 0.
     */
    private int brandId;
    private int productId;
    private String license;
    /**
     * Separate from productName; each is read and written through its own getter and setter.
     */
    private String deviceName;

    private String productName; //设备名称
    private boolean isConnected; //是否连接
    /**
     * Integer resource ids that are stored, not resolved, in this class.
     */
    private int imageResId; //设备图片id
    private int iconResId; //设备图标id
    private String location; //定位地址
    /**
     * Coordinates are held as strings, so nothing here checks their format or range.
     */
    private String longitude; //经度
    private String latitude; //纬度
    /**
     * A long that defaults to 0 until setLastRecordTime is called; its unit is set by the caller.
     */
    private long lastRecordTime;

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

    /**
     * Bean naming for the boolean field isConnected gives the getter isConnected() and the setter
     * setConnected().
     */
    public boolean isConnected() {
        return isConnected;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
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

    /**
     * Prints all fourteen fields in declaration order, including license and the coordinates.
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
