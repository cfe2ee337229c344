// Stands in for com.jieli.bluetooth.impl.BluetoothDiscovery of the vendor Bluetooth SDK (not served): device discovery.
// The stand-in posts no scan timeout to its handler, so a(discovery, msg) reports every message as not handled.
package com.jieli.bluetooth.impl;

import android.os.Message;

public class BluetoothDiscovery {

    public static boolean a(BluetoothDiscovery discovery, Message msg) {
        return false;
    }
}
