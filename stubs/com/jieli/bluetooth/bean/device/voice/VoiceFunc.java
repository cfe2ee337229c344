// Stands in for com.jieli.bluetooth.bean.device.voice.VoiceFunc of the vendor Bluetooth SDK (not served): the voice functions the device has
package com.jieli.bluetooth.bean.device.voice;

public class VoiceFunc {
    private int type;
    private int mode;

    public int getType() {
        return type;
    }

    public VoiceFunc setType(int type) {
        this.type = type;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public VoiceFunc setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public String toString() {
        return "VoiceFunc{" + "type=" + type + ", " + "mode=" + mode + "}";
    }
}
