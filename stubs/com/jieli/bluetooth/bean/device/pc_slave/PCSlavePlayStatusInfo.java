// Stands in for com.jieli.bluetooth.bean.device.pc_slave.PCSlavePlayStatusInfo of the vendor Bluetooth SDK (not served): the USB sound card play state
package com.jieli.bluetooth.bean.device.pc_slave;

public class PCSlavePlayStatusInfo {
    private boolean play;

    public boolean isPlay() {
        return play;
    }

    public PCSlavePlayStatusInfo setPlay(boolean play) {
        this.play = play;
        return this;
    }

    @Override
    public String toString() {
        return "PCSlavePlayStatusInfo{" + "play=" + play + "}";
    }
}
