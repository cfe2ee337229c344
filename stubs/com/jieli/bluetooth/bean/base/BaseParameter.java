// Stands in for com.jieli.bluetooth.bean.base.BaseParameter of the vendor Bluetooth SDK (not served): the parameter of an RCSP command, serialised by getParamData().
package com.jieli.bluetooth.bean.base;

public class BaseParameter {
    public byte[] getParamData() {
        return new byte[0];
    }
}
