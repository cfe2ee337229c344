// Stands in for com.jieli.bluetooth.bean.device.music.PlayModeInfo of the vendor Bluetooth SDK (not served): the device music play mode
package com.jieli.bluetooth.bean.device.music;

public class PlayModeInfo {
    private int playMode;

    public int getPlayMode() {
        return playMode;
    }

    public PlayModeInfo setPlayMode(int playMode) {
        this.playMode = playMode;
        return this;
    }

    @Override
    public String toString() {
        return "PlayModeInfo{" + "playMode=" + playMode + "}";
    }
}
