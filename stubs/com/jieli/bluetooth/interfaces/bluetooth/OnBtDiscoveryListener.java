// Stands in for com.jieli.bluetooth.interfaces.bluetooth.OnBtDiscoveryListener of the vendor Bluetooth SDK (not served): scan events
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;

public interface OnBtDiscoveryListener {
    void onDiscoveryDevice(BluetoothDevice device, BleScanMessage scanMessage);
    void onDiscoveryError(BaseError error);
    void onDiscoveryStatusChange(boolean bStart, boolean isBle);
    void onShowProductDialog(BluetoothDevice device, BleScanMessage bleScanMessage);
}
