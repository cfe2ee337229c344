// Stands in for com.jieli.bluetooth.impl.RcspAuth of the vendor Bluetooth SDK (not served): the device-authentication handshake; only the operation interface it sends through is called.
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;

public class RcspAuth {
    public interface IRcspAuthOp {
        boolean sendAuthDataToDevice(BluetoothDevice device, byte[] data);
    }
}
