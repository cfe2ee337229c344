// Stands in for com.jieli.bluetooth.bean.device.eq.DynamicLimiterParam of the vendor Bluetooth SDK (not served): the dynamic limiter setting
package com.jieli.bluetooth.bean.device.eq;

public class DynamicLimiterParam {
    private int value;

    public int getValue() {
        return value;
    }

    public DynamicLimiterParam setValue(int value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return "DynamicLimiterParam{" + "value=" + value + "}";
    }
}
