// Stands in for com.jieli.bluetooth.tool.DeviceReconnectManagerModify of the vendor Bluetooth SDK (not served): the SDK's second reconnect helper.
// The app reconnects through com.jieli.bluetooth.tool.DeviceReConnectManager; this one posts no task to its handler, so a(msg) reports every message as not handled.
package com.jieli.bluetooth.tool;

import android.os.Message;

public class DeviceReconnectManagerModify {

    public boolean a(Message msg) {
        return false;
    }
}
