/*
 * Decodes a two-byte alert report into left and right DeviceAlertState values by matching each
 * byte against the codes in DeviceAlertState.states.
 */
package com.selviro.velbevan.data;

import model.DeviceAlertState;

public class DeviceFindInfo {
    private DeviceAlertState leftState;
    private DeviceAlertState rightState;

    /**
     * data[0] is the left side and data[1] the right. A shorter array throws
     * ArrayIndexOutOfBoundsException, and null throws NullPointerException.
     */
    public DeviceFindInfo(byte[] data) {
        byte b = data[0];
        // The first state whose code equals the byte is used. If no code matches, that side stays
        // null.
        for (DeviceAlertState deviceAlertState : DeviceAlertState.states) {
            if (deviceAlertState.code == b) {
                this.leftState = deviceAlertState;
                break;
            }
        }

        b = data[1];
        for (DeviceAlertState deviceAlertState : DeviceAlertState.states) {
            if (deviceAlertState.code == b) {
                this.rightState = deviceAlertState;
                break;
            }
        }
    }

    public DeviceAlertState getLeftState() {
        return leftState;
    }

    public DeviceAlertState getRightState() {
        return rightState;
    }

    public void setLeftState(DeviceAlertState leftState) {
        this.leftState = leftState;
    }

    public void setRightState(DeviceAlertState rightState) {
        this.rightState = rightState;
    }

    @Override
    public String toString() {
        return "DeviceFindInfo{" +
                "leftState=" + leftState +
                ", rightState=" + rightState +
                '}';
    }
}
