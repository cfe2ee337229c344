// Stands in for com.jieli.bluetooth.bean.device.fm.FmStatusInfo of the vendor Bluetooth SDK (not served): the FM player state
package com.jieli.bluetooth.bean.device.fm;

public class FmStatusInfo {
    private boolean play;
    private int channel;
    private float freq;
    private int mode;

    public boolean isPlay() {
        return play;
    }

    public FmStatusInfo setPlay(boolean play) {
        this.play = play;
        return this;
    }

    public int getChannel() {
        return channel;
    }

    public FmStatusInfo setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    public float getFreq() {
        return freq;
    }

    public FmStatusInfo setFreq(float freq) {
        this.freq = freq;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public FmStatusInfo setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public String toString() {
        return "FmStatusInfo{" + "play=" + play + ", " + "channel=" + channel + ", " + "freq=" + freq + ", " + "mode=" + mode + "}";
    }
}
