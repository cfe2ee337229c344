// Stands in for com.jieli.bluetooth.bean.device.spdif.SPDIFPlayStatusInfo of the vendor Bluetooth SDK (not served): the S/PDIF play state
package com.jieli.bluetooth.bean.device.spdif;

public class SPDIFPlayStatusInfo {
    private boolean play;

    public boolean isPlay() {
        return play;
    }

    public SPDIFPlayStatusInfo setPlay(boolean play) {
        this.play = play;
        return this;
    }

    @Override
    public String toString() {
        return "SPDIFPlayStatusInfo{" + "play=" + play + "}";
    }
}
