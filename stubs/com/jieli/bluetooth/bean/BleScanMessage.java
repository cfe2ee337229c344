// Stands in for com.jieli.bluetooth.bean.BleScanMessage of the vendor Bluetooth SDK (not served): what a BLE advertisement of an earphone says
package com.jieli.bluetooth.bean;

public class BleScanMessage {
    private String edrAddr;
    private int rssi;
    private int pid;
    private int vid;
    private int deviceType;
    private boolean enableConnect;
    private byte[] rawData;

    public String getEdrAddr() {
        return edrAddr;
    }

    public BleScanMessage setEdrAddr(String edrAddr) {
        this.edrAddr = edrAddr;
        return this;
    }

    public int getRssi() {
        return rssi;
    }

    public BleScanMessage setRssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    public int getPid() {
        return pid;
    }

    public BleScanMessage setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public int getVid() {
        return vid;
    }

    public BleScanMessage setVid(int vid) {
        this.vid = vid;
        return this;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public BleScanMessage setDeviceType(int deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public boolean isEnableConnect() {
        return enableConnect;
    }

    public BleScanMessage setEnableConnect(boolean enableConnect) {
        this.enableConnect = enableConnect;
        return this;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public BleScanMessage setRawData(byte[] rawData) {
        this.rawData = rawData;
        return this;
    }

    @Override
    public String toString() {
        return "BleScanMessage{" + "edrAddr=" + edrAddr + ", " + "rssi=" + rssi + ", " + "pid=" + pid + ", " + "vid=" + vid + ", " + "deviceType=" + deviceType + ", " + "enableConnect=" + enableConnect + ", " + "rawData=" + rawData + "}";
    }
}
