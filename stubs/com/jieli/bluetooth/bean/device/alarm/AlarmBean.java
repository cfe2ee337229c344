// Stands in for com.jieli.bluetooth.bean.device.alarm.AlarmBean of the vendor Bluetooth SDK (not served): one alarm on the device
package com.jieli.bluetooth.bean.device.alarm;

public class AlarmBean {
    private int index;
    private String name;
    private int hour;
    private int min;
    private int repeatMode;
    private boolean open;

    public int getIndex() {
        return index;
    }

    public AlarmBean setIndex(int index) {
        this.index = index;
        return this;
    }

    public String getName() {
        return name;
    }

    public AlarmBean setName(String name) {
        this.name = name;
        return this;
    }

    public int getHour() {
        return hour;
    }

    public AlarmBean setHour(int hour) {
        this.hour = hour;
        return this;
    }

    public int getMin() {
        return min;
    }

    public AlarmBean setMin(int min) {
        this.min = min;
        return this;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public AlarmBean setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public boolean isOpen() {
        return open;
    }

    public AlarmBean setOpen(boolean open) {
        this.open = open;
        return this;
    }

    @Override
    public String toString() {
        return "AlarmBean{" + "index=" + index + ", " + "name=" + name + ", " + "hour=" + hour + ", " + "min=" + min + ", " + "repeatMode=" + repeatMode + ", " + "open=" + open + "}";
    }
}
