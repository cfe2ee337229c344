// Stands in for com.jieli.bluetooth.bean.device.eq.EqInfo of the vendor Bluetooth SDK (not served): the equaliser: preset mode, gains (dB) per band and band frequencies
package com.jieli.bluetooth.bean.device.eq;

public class EqInfo {
    private int mode;
    private byte[] value;
    private int[] freqs;
    private boolean dynamic;
    private int count;

    public int getMode() {
        return mode;
    }

    public EqInfo setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public byte[] getValue() {
        return value;
    }

    public EqInfo setValue(byte[] value) {
        this.value = value;
        return this;
    }

    public int[] getFreqs() {
        return freqs;
    }

    public EqInfo setFreqs(int[] freqs) {
        this.freqs = freqs;
        return this;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public EqInfo setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
        return this;
    }

    public int getCount() {
        return count;
    }

    public EqInfo setCount(int count) {
        this.count = count;
        return this;
    }

    @Override
    public String toString() {
        return "EqInfo{" + "mode=" + mode + ", " + "value=" + value + ", " + "freqs=" + freqs + ", " + "dynamic=" + dynamic + ", " + "count=" + count + "}";
    }
}
