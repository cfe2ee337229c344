// Stands in for com.jieli.bluetooth.bean.device.light.LightControlInfo of the vendor Bluetooth SDK (not served): the earphone light: on/off, mode and colour
package com.jieli.bluetooth.bean.device.light;

public class LightControlInfo {
    private int switchState;
    private int lightMode;
    private int red;
    private int green;
    private int blue;
    private int twinkleMode;
    private int twinkleFreq;

    public int getSwitchState() {
        return switchState;
    }

    public LightControlInfo setSwitchState(int switchState) {
        this.switchState = switchState;
        return this;
    }

    public int getLightMode() {
        return lightMode;
    }

    public LightControlInfo setLightMode(int lightMode) {
        this.lightMode = lightMode;
        return this;
    }

    public int getRed() {
        return red;
    }

    public LightControlInfo setRed(int red) {
        this.red = red;
        return this;
    }

    public int getGreen() {
        return green;
    }

    public LightControlInfo setGreen(int green) {
        this.green = green;
        return this;
    }

    public int getBlue() {
        return blue;
    }

    public LightControlInfo setBlue(int blue) {
        this.blue = blue;
        return this;
    }

    public int getTwinkleMode() {
        return twinkleMode;
    }

    public LightControlInfo setTwinkleMode(int twinkleMode) {
        this.twinkleMode = twinkleMode;
        return this;
    }

    public int getTwinkleFreq() {
        return twinkleFreq;
    }

    public LightControlInfo setTwinkleFreq(int twinkleFreq) {
        this.twinkleFreq = twinkleFreq;
        return this;
    }

    @Override
    public String toString() {
        return "LightControlInfo{" + "switchState=" + switchState + ", " + "lightMode=" + lightMode + ", " + "red=" + red + ", " + "green=" + green + ", " + "blue=" + blue + ", " + "twinkleMode=" + twinkleMode + ", " + "twinkleFreq=" + twinkleFreq + "}";
    }
}
