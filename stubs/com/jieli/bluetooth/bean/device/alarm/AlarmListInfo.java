// Stands in for com.jieli.bluetooth.bean.device.alarm.AlarmListInfo of the vendor Bluetooth SDK (not served): the alarms on the device
package com.jieli.bluetooth.bean.device.alarm;

public class AlarmListInfo {
    private java.util.List<AlarmBean> alarmBeans;
    private int version;

    public java.util.List<AlarmBean> getAlarmBeans() {
        return alarmBeans;
    }

    public AlarmListInfo setAlarmBeans(java.util.List<AlarmBean> alarmBeans) {
        this.alarmBeans = alarmBeans;
        return this;
    }

    public int getVersion() {
        return version;
    }

    public AlarmListInfo setVersion(int version) {
        this.version = version;
        return this;
    }

    @Override
    public String toString() {
        return "AlarmListInfo{" + "alarmBeans=" + alarmBeans + ", " + "version=" + version + "}";
    }
}
