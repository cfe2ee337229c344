// Stands in for com.jieli.bluetooth.bean.base.VoiceMode of the vendor Bluetooth SDK (not served): one noise-control mode (0 off, 1 ANC, 2 transparency) with its gain.
package com.jieli.bluetooth.bean.base;

public class VoiceMode {
    private int mode;
    private int leftCurVal;
    private int rightCurVal;
    private int leftMax;
    private int rightMax;

    public VoiceMode() {
    }

    public VoiceMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public VoiceMode setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getLeftCurVal() {
        return leftCurVal;
    }

    public VoiceMode setLeftCurVal(int leftCurVal) {
        this.leftCurVal = leftCurVal;
        return this;
    }

    public int getRightCurVal() {
        return rightCurVal;
    }

    public VoiceMode setRightCurVal(int rightCurVal) {
        this.rightCurVal = rightCurVal;
        return this;
    }

    public int getLeftMax() {
        return leftMax;
    }

    public VoiceMode setLeftMax(int leftMax) {
        this.leftMax = leftMax;
        return this;
    }

    public int getRightMax() {
        return rightMax;
    }

    public VoiceMode setRightMax(int rightMax) {
        this.rightMax = rightMax;
        return this;
    }

    @Override
    public String toString() {
        return "VoiceMode{mode=" + mode + ", left=" + leftCurVal + ", right=" + rightCurVal + '}';
    }
}
