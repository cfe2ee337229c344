/*
 * Sends scan events on to every registered OnBtDiscoveryListener: discovery start and stop, found
 * devices, errors and product-dialog requests. Each override wraps its arguments in a dispatcher
 * and hands it to callbackEvent. Only the default constructor is available, so the handler uses
 * the main looper, and listeners always run on the main thread whichever thread reports the event.
 */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtDiscoveryListener;

public class OnBtDiscoveryListenerHelper extends BaseCbManager<OnBtDiscoveryListener>
        implements OnBtDiscoveryListener {
    public static void notifyDiscoveryStatusChange(boolean isDiscovering, boolean ble, OnBtDiscoveryListener l) {
        l.onDiscoveryStatusChange(isDiscovering, ble);
    }

    public static void notifyDiscoveryDevice(BluetoothDevice device, BleScanMessage message, OnBtDiscoveryListener l) {
        l.onDiscoveryDevice(device, message);
    }

    public static void notifyDiscoveryError(BaseError error, OnBtDiscoveryListener l) {
        l.onDiscoveryError(error);
    }

    public static void notifyShowProductDialog(BluetoothDevice device, BleScanMessage message, OnBtDiscoveryListener l) {
        l.onShowProductDialog(device, message);
    }

    @Override
    public void onDiscoveryDevice(BluetoothDevice device, BleScanMessage scanMessage) {
        // Found devices and product-dialog requests share one dispatcher class, told apart by code
        // 1 here and code 0 in onShowProductDialog.
        callbackEvent(new DeviceScanDispatcher(device, scanMessage, 1));
    }

    @Override
    public void onDiscoveryError(BaseError error) {
        callbackEvent(new ErrorDispatcher(error, 0));
    }

    @Override
    public void onDiscoveryStatusChange(boolean bStart, boolean isBle) {
        callbackEvent(new BooleanPairDispatcher(bStart, isBle, 1));
    }

    @Override
    public void onShowProductDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
        callbackEvent(new DeviceScanDispatcher(device, bleScanMessage, 0));
    }
}
