/*
 * Mutable holder for the left, right and case battery levels, their charging flags and a
 * ConnectionType. Setters fill it, toString dumps it, and nothing here checks or limits the
 * values.
 */
package com.selviro.velbevan.data;

import model.ConnectionType;

public class BatteryInfo {
    /**
     * Levels are stored exactly as passed in, with no range enforced, so the unit and valid bounds
     * are up to the callers.
     */
    private int leftBattery;
    private int rightBattery;
    private int caseBattery;

    /**
     * Each charging flag stays false until its setter runs, so a new instance reports nothing as
     * charging.
     */
    private boolean isLeftCharging;
    private boolean isRightCharging;
    private boolean isCaseCharging;

    /**
     * Stays null until setBatteryType is called, and toString then prints "null" for it.
     */
    private ConnectionType batteryType;

    public ConnectionType getBatteryType() {
        return batteryType;
    }

    public int getCaseBattery() {
        return caseBattery;
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public boolean isCaseCharging() {
        return isCaseCharging;
    }

    public boolean isLeftCharging() {
        return isLeftCharging;
    }

    public boolean isRightCharging() {
        return isRightCharging;
    }

    public void setBatteryType(ConnectionType batteryType) {
        this.batteryType = batteryType;
    }

    public void setCaseBattery(int caseBattery) {
        this.caseBattery = caseBattery;
    }

    public void setCaseCharging(boolean caseCharging) {
        isCaseCharging = caseCharging;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public void setLeftCharging(boolean leftCharging) {
        isLeftCharging = leftCharging;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }

    public void setRightCharging(boolean rightCharging) {
        isRightCharging = rightCharging;
    }

    /**
     * Prints every field in declaration order, including unset ones, which show as 0, false or
     * null.
     */
    @Override
    public String toString() {
        return "BatteryInfo{" +
                "leftBattery=" + leftBattery +
                ", rightBattery=" + rightBattery +
                ", caseBattery=" + caseBattery +
                ", isLeftCharging=" + isLeftCharging +
                ", isRightCharging=" + isRightCharging +
                ", isCaseCharging=" + isCaseCharging +
                ", batteryType=" + batteryType +
                '}';
    }
}
