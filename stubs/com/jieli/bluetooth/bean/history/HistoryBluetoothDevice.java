// Stands in for com.jieli.bluetooth.bean.history.HistoryBluetoothDevice of the vendor Bluetooth SDK (not served): a remembered device: name, address and link type (0 BLE, 1 SPP)
package com.jieli.bluetooth.bean.history;

public class HistoryBluetoothDevice {
    private String name;
    private String address;
    private int type;
    private int pid;
    private int vid;
    private long onlineTime;

    public String getName() {
        return name;
    }

    public HistoryBluetoothDevice setName(String name) {
        this.name = name;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public HistoryBluetoothDevice setAddress(String address) {
        this.address = address;
        return this;
    }

    public int getType() {
        return type;
    }

    public HistoryBluetoothDevice setType(int type) {
        this.type = type;
        return this;
    }

    public int getPid() {
        return pid;
    }

    public HistoryBluetoothDevice setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public int getVid() {
        return vid;
    }

    public HistoryBluetoothDevice setVid(int vid) {
        this.vid = vid;
        return this;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public HistoryBluetoothDevice setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
        return this;
    }

    public HistoryBluetoothDevice cloneObject() {
        HistoryBluetoothDevice copy = new HistoryBluetoothDevice();
        copy.name = name;
        copy.address = address;
        copy.type = type;
        copy.pid = pid;
        copy.vid = vid;
        copy.onlineTime = onlineTime;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HistoryBluetoothDevice)) return false;
        HistoryBluetoothDevice other = (HistoryBluetoothDevice) o;
        return address != null && address.equalsIgnoreCase(other.address);
    }

    @Override
    public int hashCode() {
        return address == null ? 0 : address.toUpperCase().hashCode();
    }

    @Override
    public String toString() {
        return "HistoryBluetoothDevice{" + "name=" + name + ", " + "address=" + address + ", " + "type=" + type + ", " + "pid=" + pid + ", " + "vid=" + vid + ", " + "onlineTime=" + onlineTime + "}";
    }
}
