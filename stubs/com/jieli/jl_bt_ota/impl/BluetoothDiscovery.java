// Stands in for com.jieli.jl_bt_ota.impl.BluetoothDiscovery of the vendor OTA library (not served): device discovery during an upgrade.
// The stand-in posts no scan timeout to its handler, so c(discovery, msg) reports every message as not handled.
package com.jieli.jl_bt_ota.impl;

import android.os.Message;

public class BluetoothDiscovery {

    public static boolean c(BluetoothDiscovery discovery, Message msg) {
        return false;
    }
}
