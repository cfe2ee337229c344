// Stands in for com.jieli.bluetooth.bean.device.eq.ReverberationParam of the vendor Bluetooth SDK (not served): the karaoke reverberation setting
package com.jieli.bluetooth.bean.device.eq;

public class ReverberationParam {
    private boolean on;
    private int depthValue;
    private int intensityValue;

    public boolean isOn() {
        return on;
    }

    public ReverberationParam setOn(boolean on) {
        this.on = on;
        return this;
    }

    public int getDepthValue() {
        return depthValue;
    }

    public ReverberationParam setDepthValue(int depthValue) {
        this.depthValue = depthValue;
        return this;
    }

    public int getIntensityValue() {
        return intensityValue;
    }

    public ReverberationParam setIntensityValue(int intensityValue) {
        this.intensityValue = intensityValue;
        return this;
    }

    @Override
    public String toString() {
        return "ReverberationParam{" + "on=" + on + ", " + "depthValue=" + depthValue + ", " + "intensityValue=" + intensityValue + "}";
    }
}
