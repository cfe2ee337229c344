package com.galvozo.devicemanager.models;

import android.bluetooth.BluetoothDevice;

/**
 * An earphone reached over a byte link (SPP). The comm manager writes framed commands through
 * writeData; the link hands received bytes to its DataDelegate and reports its state to its
 * ConnectionStateCallback.
 */
public abstract class ABDevice {

    public interface DataDelegate {
        void onReceiveData(byte[] data);

        /**
         * Counterpart of onReceiveData, called for bytes going to the device.
         */
        void onWriteData(byte[] data);
    }

    public interface ConnectionStateCallback {
        void onConnected(BluetoothDevice device);

        void onDisconnected();

        /**
         * Carries the outcome of the device's authentication; false means it failed.
         */
        void onReceiveAuthResult(ABDevice device, boolean authResult);
    }

    public abstract String getMac();

    /**
     * Sends raw bytes to the device; false when the link is not connected.
     */
    public abstract boolean writeData(byte[] data);
}
