// Stands in for com.jieli.bluetooth.tool.ble.SendBleDataThread of the vendor Bluetooth SDK (not served): the BLE write queue.
// The stand-in earphone is reached without GATT, so no write timeout is posted to this handler: a(msg) reports every message as not handled.
package com.jieli.bluetooth.tool.ble;

import android.os.Message;

public class SendBleDataThread {

    public boolean a(Message msg) {
        return false;
    }
}
