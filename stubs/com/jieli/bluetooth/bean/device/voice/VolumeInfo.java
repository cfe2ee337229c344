// Stands in for com.jieli.bluetooth.bean.device.voice.VolumeInfo of the vendor Bluetooth SDK (not served): the device volume
package com.jieli.bluetooth.bean.device.voice;

public class VolumeInfo {
    private int volume;
    private int maxVol;
    private boolean supportVolumeSync;

    public int getVolume() {
        return volume;
    }

    public VolumeInfo setVolume(int volume) {
        this.volume = volume;
        return this;
    }

    public int getMaxVol() {
        return maxVol;
    }

    public VolumeInfo setMaxVol(int maxVol) {
        this.maxVol = maxVol;
        return this;
    }

    public boolean isSupportVolumeSync() {
        return supportVolumeSync;
    }

    public VolumeInfo setSupportVolumeSync(boolean supportVolumeSync) {
        this.supportVolumeSync = supportVolumeSync;
        return this;
    }

    @Override
    public String toString() {
        return "VolumeInfo{" + "volume=" + volume + ", " + "maxVol=" + maxVol + ", " + "supportVolumeSync=" + supportVolumeSync + "}";
    }
}
