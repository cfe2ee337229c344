/*
 * Mutable record of one pending write: the target device, service and characteristic UUIDs, the
 * payload bytes and a status code. Identity rests on the device and the two UUIDs only, so tasks
 * aimed at the same characteristic compare equal whatever their data or status. Setters return
 * this so they can be chained.
 */
package com.jieli.bluetooth.bean.ble;

import android.bluetooth.BluetoothDevice;

import java.util.Arrays;
import java.util.UUID;

/**
 * 发送数据任务
 */
public class BleSendTask {

    private BluetoothDevice mDevice;
    private UUID serviceUUID;
    private UUID characteristicUUID;
    private byte[] data;
    /**
     * Status starts at -1 and changes only through setStatus.
     */
    private int status = -1;

    public BleSendTask(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] data) {
        this.mDevice = device;
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BleSendTask) {
            BleSendTask task = (BleSendTask) o;
            // Any null key on this task makes equals return false at once; a null key on the other
            // task reaches equals on a non-null value here and also yields false.
            if(mDevice == null || serviceUUID == null || characteristicUUID == null){
                return false;
            }
            return mDevice.equals(task.getDevice())
                    && serviceUUID.equals(task.getServiceUUID())
                    && characteristicUUID.equals(task.getCharacteristicUUID());
        }
        return false;
    }

    public UUID getCharacteristicUUID() {
        return characteristicUUID;
    }

    /**
     * The field itself is returned, so changes made by the caller to the array show up in this
     * task.
     */
    public byte[] getData() {
        return data;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash when a key is null, matching equals, which returns false
        // for such tasks; otherwise the three key hashes are summed.
        if(mDevice == null || serviceUUID == null || characteristicUUID == null){
            return super.hashCode();
        }
        return mDevice.hashCode() + serviceUUID.hashCode() + characteristicUUID.hashCode();

    }

    /**
     * The device and UUID setters change the fields that equals and hashCode use, so call them
     * only while the task is not held in a hash-based collection.
     */
    public BleSendTask setCharacteristicUUID(UUID characteristicUUID) {
        this.characteristicUUID = characteristicUUID;
        return this;
    }

    public BleSendTask setData(byte[] data) {
        this.data = data;
        return this;
    }

    public BleSendTask setDevice(BluetoothDevice mDevice) {
        this.mDevice = mDevice;
        return this;
    }

    public BleSendTask setServiceUUID(UUID serviceUUID) {
        this.serviceUUID = serviceUUID;
        return this;
    }

    public BleSendTask setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        // The payload is printed element by element through Arrays.toString.
        return "BleSendTask{" +
                "mDevice=" + mDevice +
                ", serviceUUID=" + serviceUUID +
                ", characteristicUUID=" + characteristicUUID +
                ", data=" + Arrays.toString(data) +
                ", status=" + status +
                '}';
    }
}
