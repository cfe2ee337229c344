// Stands in for com.jieli.bluetooth.bean.response.ADVInfoResponse of the vendor Bluetooth SDK (not served): the device settings (name, battery of each side, key and light settings) the earphone reports
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

public class ADVInfoResponse extends CommonResponse {
    private String deviceName;
    private int pid;
    private int vid;
    private int leftDeviceQuantity;
    private int rightDeviceQuantity;
    private int chargingBinQuantity;
    private int workModel;
    private int micChannel;
    private int inEarSettings;
    private java.util.List<KeySettings> keySettingsList = new java.util.ArrayList<>();

    public String getDeviceName() {
        return deviceName;
    }

    public ADVInfoResponse setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public int getPid() {
        return pid;
    }

    public ADVInfoResponse setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public int getVid() {
        return vid;
    }

    public ADVInfoResponse setVid(int vid) {
        this.vid = vid;
        return this;
    }

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public ADVInfoResponse setLeftDeviceQuantity(int leftDeviceQuantity) {
        this.leftDeviceQuantity = leftDeviceQuantity;
        return this;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public ADVInfoResponse setRightDeviceQuantity(int rightDeviceQuantity) {
        this.rightDeviceQuantity = rightDeviceQuantity;
        return this;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }

    public ADVInfoResponse setChargingBinQuantity(int chargingBinQuantity) {
        this.chargingBinQuantity = chargingBinQuantity;
        return this;
    }

    public int getWorkModel() {
        return workModel;
    }

    public ADVInfoResponse setWorkModel(int workModel) {
        this.workModel = workModel;
        return this;
    }

    public int getMicChannel() {
        return micChannel;
    }

    public ADVInfoResponse setMicChannel(int micChannel) {
        this.micChannel = micChannel;
        return this;
    }

    public int getInEarSettings() {
        return inEarSettings;
    }

    public ADVInfoResponse setInEarSettings(int inEarSettings) {
        this.inEarSettings = inEarSettings;
        return this;
    }

    public java.util.List<KeySettings> getKeySettingsList() {
        return keySettingsList;
    }

    public ADVInfoResponse setKeySettingsList(java.util.List<KeySettings> keySettingsList) {
        this.keySettingsList = keySettingsList;
        return this;
    }

    /** One key binding: which key (side), which press action, which function. */
    public static class KeySettings {
        private int keyNum;
        private int action;
        private int function;

        public int getKeyNum() {
            return keyNum;
        }

        public KeySettings setKeyNum(int keyNum) {
            this.keyNum = keyNum;
            return this;
        }

        public int getAction() {
            return action;
        }

        public KeySettings setAction(int action) {
            this.action = action;
            return this;
        }

        public int getFunction() {
            return function;
        }

        public KeySettings setFunction(int function) {
            this.function = function;
            return this;
        }

        @Override
        public String toString() {
            return "KeySettings{keyNum=" + keyNum + ", action=" + action + ", function=" + function + '}';
        }
    }

    @Override
    public String toString() {
        return "ADVInfoResponse{" + "deviceName=" + deviceName + ", " + "pid=" + pid + ", " + "vid=" + vid + ", " + "leftDeviceQuantity=" + leftDeviceQuantity + ", " + "rightDeviceQuantity=" + rightDeviceQuantity + ", " + "chargingBinQuantity=" + chargingBinQuantity + ", " + "workModel=" + workModel + ", " + "micChannel=" + micChannel + ", " + "inEarSettings=" + inEarSettings + "}";
    }
}
