// Stands in for com.jieli.bluetooth.bean.device.DeviceInfo of the vendor Bluetooth SDK (not served): what the earphone reported about itself after the RCSP handshake
package com.jieli.bluetooth.bean.device;

public class DeviceInfo {
    private String name;
    private String versionName;
    private String edrAddr;
    private int pid;
    private int vid;
    private int phoneStatus;
    private int curFunction;
    private boolean supportSmallFileTransfer;

    public String getName() {
        return name;
    }

    public DeviceInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getEdrAddr() {
        return edrAddr;
    }

    public DeviceInfo setEdrAddr(String edrAddr) {
        this.edrAddr = edrAddr;
        return this;
    }

    public int getPid() {
        return pid;
    }

    public DeviceInfo setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public int getVid() {
        return vid;
    }

    public DeviceInfo setVid(int vid) {
        this.vid = vid;
        return this;
    }

    public int getPhoneStatus() {
        return phoneStatus;
    }

    public DeviceInfo setPhoneStatus(int phoneStatus) {
        this.phoneStatus = phoneStatus;
        return this;
    }

    public int getCurFunction() {
        return curFunction;
    }

    public DeviceInfo setCurFunction(int curFunction) {
        this.curFunction = curFunction;
        return this;
    }

    public boolean isSupportSmallFileTransfer() {
        return supportSmallFileTransfer;
    }

    public DeviceInfo setSupportSmallFileTransfer(boolean supportSmallFileTransfer) {
        this.supportSmallFileTransfer = supportSmallFileTransfer;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public DeviceInfo setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" + "name=" + name + ", " + "edrAddr=" + edrAddr + ", " + "pid=" + pid + ", " + "vid=" + vid + ", " + "phoneStatus=" + phoneStatus + ", " + "curFunction=" + curFunction + ", " + "supportSmallFileTransfer=" + supportSmallFileTransfer + "}";
    }
}
