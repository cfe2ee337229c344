// Stands in for com.jieli.bluetooth.bean.device.status.BatteryInfo of the vendor Bluetooth SDK (not served): the battery level (percent) and charging of each earphone and the case
package com.jieli.bluetooth.bean.device.status;

public class BatteryInfo {
    private int battery;
    private int leftBattery;
    private int rightBattery;
    private int caseBattery;
    private boolean leftCharging;
    private boolean rightCharging;
    private boolean caseCharging;
    private int batteryType;

    public int getBattery() {
        return battery;
    }

    public BatteryInfo setBattery(int battery) {
        this.battery = battery;
        return this;
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public BatteryInfo setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
        return this;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public BatteryInfo setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
        return this;
    }

    public int getCaseBattery() {
        return caseBattery;
    }

    public BatteryInfo setCaseBattery(int caseBattery) {
        this.caseBattery = caseBattery;
        return this;
    }

    public boolean isLeftCharging() {
        return leftCharging;
    }

    public BatteryInfo setLeftCharging(boolean leftCharging) {
        this.leftCharging = leftCharging;
        return this;
    }

    public boolean isRightCharging() {
        return rightCharging;
    }

    public BatteryInfo setRightCharging(boolean rightCharging) {
        this.rightCharging = rightCharging;
        return this;
    }

    public boolean isCaseCharging() {
        return caseCharging;
    }

    public BatteryInfo setCaseCharging(boolean caseCharging) {
        this.caseCharging = caseCharging;
        return this;
    }

    public int getBatteryType() {
        return batteryType;
    }

    public BatteryInfo setBatteryType(int batteryType) {
        this.batteryType = batteryType;
        return this;
    }

    @Override
    public String toString() {
        return "BatteryInfo{" + "battery=" + battery + ", " + "leftBattery=" + leftBattery + ", " + "rightBattery=" + rightBattery + ", " + "caseBattery=" + caseBattery + ", " + "leftCharging=" + leftCharging + ", " + "rightCharging=" + rightCharging + ", " + "caseCharging=" + caseCharging + ", " + "batteryType=" + batteryType + "}";
    }
}
