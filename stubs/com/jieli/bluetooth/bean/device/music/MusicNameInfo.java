// Stands in for com.jieli.bluetooth.bean.device.music.MusicNameInfo of the vendor Bluetooth SDK (not served): the name of the playing file
package com.jieli.bluetooth.bean.device.music;

public class MusicNameInfo {
    private int cluster;
    private String name;

    public int getCluster() {
        return cluster;
    }

    public MusicNameInfo setCluster(int cluster) {
        this.cluster = cluster;
        return this;
    }

    public String getName() {
        return name;
    }

    public MusicNameInfo setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String toString() {
        return "MusicNameInfo{" + "cluster=" + cluster + ", " + "name=" + name + "}";
    }
}
