// Stands in for com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo of the vendor Bluetooth SDK (not served): the phones connected to the earphone
package com.jieli.bluetooth.bean.device.double_connect;

public class ConnectedBtInfo {
    private java.util.List<String> addresses;

    public java.util.List<String> getAddresses() {
        return addresses;
    }

    public ConnectedBtInfo setAddresses(java.util.List<String> addresses) {
        this.addresses = addresses;
        return this;
    }

    @Override
    public String toString() {
        return "ConnectedBtInfo{" + "addresses=" + addresses + "}";
    }
}
