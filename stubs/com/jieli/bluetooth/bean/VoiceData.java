// Stands in for com.jieli.bluetooth.bean.VoiceData of the vendor Bluetooth SDK (not served): one block of voice data from the device microphone
package com.jieli.bluetooth.bean;

public class VoiceData {
    private int type;
    private byte[] data;

    public int getType() {
        return type;
    }

    public VoiceData setType(int type) {
        this.type = type;
        return this;
    }

    public byte[] getData() {
        return data;
    }

    public VoiceData setData(byte[] data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        return "VoiceData{" + "type=" + type + ", " + "data=" + data + "}";
    }
}
