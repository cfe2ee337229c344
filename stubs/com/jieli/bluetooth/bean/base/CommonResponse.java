// Stands in for com.jieli.bluetooth.bean.base.CommonResponse of the vendor Bluetooth SDK (not served): the response part of an RCSP command.
package com.jieli.bluetooth.bean.base;

public class CommonResponse {
    private byte[] rawData;

    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }
}
