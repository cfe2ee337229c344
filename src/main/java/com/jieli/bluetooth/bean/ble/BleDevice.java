/*
 * Mutable connection state kept per BluetoothDevice: its GATT handle, a usable payload size
 * derived from the MTU, a connection state code, connect time and a reconnect counter. Equality
 * and hashing delegate to the wrapped device alone, so a lookup by device still matches while the
 * other state changes. The reconnect counter is raised by isOverReconnectLimit and cleared when
 * setConnection receives 1, so retries are counted per run of failed attempts.
 */
package com.jieli.bluetooth.bean.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth.constant.BluetoothConstant;

/**
 * Ble设备
 */
public class BleDevice {

    private final BluetoothDevice device;

    private BluetoothGatt bluetoothGatt;

    /**
     * Payload size in use until setBleMtu is called.
     */
    private int bleMtu = 20;

    /**
     * Connection state code; only the value 1 has special handling, in setConnection.
     */
    private int connection = 0;

    private long connectTime;

    private int reconnectCount;


    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BleDevice)) return false;
        BleDevice tmp = (BleDevice) obj;
        return device.equals(tmp.device);
    }

    public int getBleMtu() {
        return bleMtu;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;

    }

    public long getConnectTime() {
        return connectTime;
    }

    public int getConnection() {
        return connection;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getReconnectCount() {
        return reconnectCount;
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }

    /**
     * Each call counts one more attempt before comparing, so it is not a pure query; with a limit
     * of 3 the first two calls return false and the third returns true.
     */
    public boolean isOverReconnectLimit() {
        reconnectCount++;
        return reconnectCount >= BluetoothConstant.RETRY_TIMES;
    }

    @SuppressLint("Range")
    public BleDevice setBleMtu(int mtu) {
        // An MTU below 128 is kept as is, while 128 or more loses 6 bytes: 100 stays 100 and 512
        // becomes 506.
        if (mtu < 128) {
            bleMtu = mtu;
        } else {
            bleMtu = mtu - 6;
        }
        return this;
    }

    public BleDevice setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        this.bluetoothGatt = bluetoothGatt;
        return this;
    }

    public BleDevice setConnectTime(long connectTime) {
        this.connectTime = connectTime;
        return this;
    }

    public BleDevice setConnection(int connection) {
        this.connection = connection;
        // A state of 1 resets the reconnect counter, so a later run of failures starts from zero
        // against the limit.
        if (connection == 1) {
            reconnectCount = 0;
        }
        return this;
    }

    public BleDevice setReconnectCount(int reconnectCount) {
        this.reconnectCount = reconnectCount;
        return this;
    }

    @Override
    public String toString() {
        return "BleDevice{" +
                "device=" + device +
                ", bluetoothGatt=" + bluetoothGatt +
                ", bleMtu=" + bleMtu +
                ", connection=" + connection +
                '}';
    }
}
