// Stands in for com.jieli.bluetooth.bean.device.spdif.SPDIFAudioSourceInfo of the vendor Bluetooth SDK (not served): the S/PDIF source
package com.jieli.bluetooth.bean.device.spdif;

public class SPDIFAudioSourceInfo {
    private int audioSource;

    public int getAudioSource() {
        return audioSource;
    }

    public SPDIFAudioSourceInfo setAudioSource(int audioSource) {
        this.audioSource = audioSource;
        return this;
    }

    @Override
    public String toString() {
        return "SPDIFAudioSourceInfo{" + "audioSource=" + audioSource + "}";
    }
}
