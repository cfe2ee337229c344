// Stands in for com.jieli.bluetooth.bean.device.fm.ChannelInfo of the vendor Bluetooth SDK (not served): one stored FM channel
package com.jieli.bluetooth.bean.device.fm;

public class ChannelInfo {
    private int index;
    private int freq;

    public int getIndex() {
        return index;
    }

    public ChannelInfo setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getFreq() {
        return freq;
    }

    public ChannelInfo setFreq(int freq) {
        this.freq = freq;
        return this;
    }

    @Override
    public String toString() {
        return "ChannelInfo{" + "index=" + index + ", " + "freq=" + freq + "}";
    }
}
