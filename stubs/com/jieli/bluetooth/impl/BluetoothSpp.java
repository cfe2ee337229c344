// Stands in for com.jieli.bluetooth.impl.BluetoothSpp of the vendor Bluetooth SDK (not served): the SPP link.
// The stand-in posts no connection timeout to its handler, so a(spp, msg) reports every message as not handled.
package com.jieli.bluetooth.impl;

import android.os.Message;

public class BluetoothSpp {

    public static boolean a(BluetoothSpp spp, Message msg) {
        return false;
    }
}
