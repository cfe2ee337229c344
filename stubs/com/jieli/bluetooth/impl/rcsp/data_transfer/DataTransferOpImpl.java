// Stands in for com.jieli.bluetooth.impl.rcsp.data_transfer.DataTransferOpImpl of the vendor Bluetooth SDK (not served): raw data transfer.
// The stand-in earphone takes no raw data transfer, so nothing is posted to this handler: a(op, msg) reports every message as not handled.
package com.jieli.bluetooth.impl.rcsp.data_transfer;

import android.os.Message;

public class DataTransferOpImpl {

    public static boolean a(DataTransferOpImpl op, Message msg) {
        return false;
    }
}
