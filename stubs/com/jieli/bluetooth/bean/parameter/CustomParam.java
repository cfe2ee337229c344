// Stands in for com.jieli.bluetooth.bean.parameter.CustomParam of the vendor Bluetooth SDK (not served): the free-form bytes of a custom RCSP command (here: setting id, then value).
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;

public class CustomParam extends BaseParameter {
    private byte[] data;

    public CustomParam(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] getParamData() {
        return data;
    }
}
