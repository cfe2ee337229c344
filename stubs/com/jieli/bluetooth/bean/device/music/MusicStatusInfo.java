// Stands in for com.jieli.bluetooth.bean.device.music.MusicStatusInfo of the vendor Bluetooth SDK (not served): the device music player state
package com.jieli.bluetooth.bean.device.music;

public class MusicStatusInfo {
    private boolean play;
    private int currentTime;
    private int totalTime;
    private int currentDev;

    public boolean isPlay() {
        return play;
    }

    public MusicStatusInfo setPlay(boolean play) {
        this.play = play;
        return this;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public MusicStatusInfo setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
        return this;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public MusicStatusInfo setTotalTime(int totalTime) {
        this.totalTime = totalTime;
        return this;
    }

    public int getCurrentDev() {
        return currentDev;
    }

    public MusicStatusInfo setCurrentDev(int currentDev) {
        this.currentDev = currentDev;
        return this;
    }

    @Override
    public String toString() {
        return "MusicStatusInfo{" + "play=" + play + ", " + "currentTime=" + currentTime + ", " + "totalTime=" + totalTime + ", " + "currentDev=" + currentDev + "}";
    }
}
