// Stands in for com.jieli.bluetooth.interfaces.IDataOp of the vendor Bluetooth SDK (not served): a bean that converts to and from its RCSP bytes.
package com.jieli.bluetooth.interfaces;

public interface IDataOp {
    int parseData(byte[] data);

    byte[] toData();
}
