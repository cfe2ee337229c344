// Stands in for com.jieli.bluetooth.bean.device.eq.EqPresetInfo of the vendor Bluetooth SDK (not served): the equaliser presets of the device
package com.jieli.bluetooth.bean.device.eq;

public class EqPresetInfo {
    private int[] freqs;
    private java.util.List<EqInfo> eqInfos;
    private int number;

    public int[] getFreqs() {
        return freqs;
    }

    public EqPresetInfo setFreqs(int[] freqs) {
        this.freqs = freqs;
        return this;
    }

    public java.util.List<EqInfo> getEqInfos() {
        return eqInfos;
    }

    public EqPresetInfo setEqInfos(java.util.List<EqInfo> eqInfos) {
        this.eqInfos = eqInfos;
        return this;
    }

    public int getNumber() {
        return number;
    }

    public EqPresetInfo setNumber(int number) {
        this.number = number;
        return this;
    }

    @Override
    public String toString() {
        return "EqPresetInfo{" + "freqs=" + freqs + ", " + "eqInfos=" + eqInfos + ", " + "number=" + number + "}";
    }
}
