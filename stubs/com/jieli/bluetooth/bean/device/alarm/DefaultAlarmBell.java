// Stands in for com.jieli.bluetooth.bean.device.alarm.DefaultAlarmBell of the vendor Bluetooth SDK (not served): one built-in alarm ring
package com.jieli.bluetooth.bean.device.alarm;

public class DefaultAlarmBell {
    private int index;
    private String name;
    private boolean selected;

    public int getIndex() {
        return index;
    }

    public DefaultAlarmBell setIndex(int index) {
        this.index = index;
        return this;
    }

    public String getName() {
        return name;
    }

    public DefaultAlarmBell setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public DefaultAlarmBell setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    @Override
    public String toString() {
        return "DefaultAlarmBell{" + "index=" + index + ", " + "name=" + name + ", " + "selected=" + selected + "}";
    }
}
