/*
 * Row model for a device list: MAC, name, connection and last-connect flags, product id and image,
 * a formatted record time and optional battery info. It can be built from either DeviceInfo type
 * or from a product id, name and image, and setters adjust it afterwards.
 */
package com.selviro.velbevan.data;

import com.selviro.lib.util.DateUtil;

public class DeviceListItem {
    private String mac;

    /**
     * No constructor fills this, so it stays null until setBatteryInfo is called.
     */
    private BatteryInfo batteryInfo;

    /**
     * No constructor sets this, so it stays false until setLastConnect is called.
     */
    private boolean isLastConnect;

    private boolean isConnected;

    private String deviceName;

    private String recordTime;

    private int productId;

    private int productImageResId;

    public DeviceListItem() {

    }

    /**
     * mac, recordTime and batteryInfo stay null here until their setters run.
     */
    public DeviceListItem(int productId, String deviceName, int productImageResId) {
        this.productId = productId;
        this.deviceName = deviceName;
        this.productImageResId = productImageResId;
    }

    /** The same row for a device record of the AI part. */
    public DeviceListItem(com.selviro.ai.data.DeviceInfo deviceInfo) {
        // Unlike the constructor for this package's DeviceInfo, there is no null check, so a null
        // argument throws NullPointerException.
        setMac(deviceInfo.getMac());
        setDeviceName(deviceInfo.getDeviceName());
        setConnected(deviceInfo.isConnected());
        setProductId(deviceInfo.getProductId());
        setProductImageResId(deviceInfo.getImageResId());
        // The time is formatted once, so later changes to the source record do not update this
        // row.
        setRecordTime(DateUtil.convertAbsoluteTime(deviceInfo.getLastRecordTime()));
    }

    public DeviceListItem(DeviceInfo deviceInfo) {
        // A null source gives a row of empty strings, zeros and false, so the text getters return
        // "" rather than null.
        if (deviceInfo != null) {
            setMac(deviceInfo.getMac());
            setDeviceName(deviceInfo.getDeviceName());
            setConnected(deviceInfo.isConnected());
            setProductId(deviceInfo.getProductId());
            setProductImageResId(deviceInfo.getImageResId());
            setRecordTime(DateUtil.convertAbsoluteTime(deviceInfo.getLastRecordTime()));
        } else {
            setMac("");
            setDeviceName("");
            setConnected(false);
            setProductId(0);
            setProductImageResId(0);
            setRecordTime("");
        }
    }

    public BatteryInfo getBatteryInfo() {
        return batteryInfo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductImageResId() {
        return productImageResId;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isLastConnect() {
        return isLastConnect;
    }

    public void setBatteryInfo(BatteryInfo batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLastConnect(boolean lastConnect) {
        isLastConnect = lastConnect;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductImageResId(int productImageResId) {
        this.productImageResId = productImageResId;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }
}
