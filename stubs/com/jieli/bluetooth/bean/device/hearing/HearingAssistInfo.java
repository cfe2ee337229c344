// Stands in for com.jieli.bluetooth.bean.device.hearing.HearingAssistInfo of the vendor Bluetooth SDK (not served): the hearing-assist feature of the device
package com.jieli.bluetooth.bean.device.hearing;

public class HearingAssistInfo {
    private int version;
    private int channels;
    private int[] frequencies;

    public int getVersion() {
        return version;
    }

    public HearingAssistInfo setVersion(int version) {
        this.version = version;
        return this;
    }

    public int getChannels() {
        return channels;
    }

    public HearingAssistInfo setChannels(int channels) {
        this.channels = channels;
        return this;
    }

    public int[] getFrequencies() {
        return frequencies;
    }

    public HearingAssistInfo setFrequencies(int[] frequencies) {
        this.frequencies = frequencies;
        return this;
    }

    @Override
    public String toString() {
        return "HearingAssistInfo{" + "version=" + version + ", " + "channels=" + channels + ", " + "frequencies=" + frequencies + "}";
    }
}
