// Stands in for com.jieli.bluetooth.impl.BluetoothPair of the vendor Bluetooth SDK (not served): classic pairing.
// The stand-in posts no pairing timeout to its handler, so a(pair, msg) reports every message as not handled.
package com.jieli.bluetooth.impl;

import android.os.Message;

public class BluetoothPair {

    public static boolean a(BluetoothPair pair, Message msg) {
        return false;
    }
}
