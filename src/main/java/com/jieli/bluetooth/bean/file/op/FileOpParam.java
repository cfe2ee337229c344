/*
 * Root of the file operation request types: every request carries the target Bluetooth device and
 * an operation code, and both are fixed at construction. Subclasses pass one of the OP_ constants
 * to the constructor, which accepts any int without checking it.
 */
package com.jieli.bluetooth.bean.file.op;

import android.bluetooth.BluetoothDevice;

public abstract class FileOpParam {
    public static final int OP_CREATE_FILE = 1;
    public static final int OP_READ_FILE = 2;
    public static final int OP_DELETE_FILE = 3;

    /**
     * The small-file operation codes form a separate range from 32 to 36, apart from the general
     * codes 1 to 3.
     */
    public static final int OP_SMALL_FILE_LIST = 32;
    public static final int OP_SMALL_FILE_READ = 33;
    public static final int OP_SMALL_FILE_CREATE = 34;
    public static final int OP_SMALL_FILE_UPDATE = 35;
    public static final int OP_SMALL_FILE_DELETE = 36;

    private final BluetoothDevice device;
    private final int operation;

    public FileOpParam(BluetoothDevice device, int operation) {
        this.device = device;
        this.operation = operation;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getOperation() {
        return operation;
    }

    @Override
    public String toString() {
        return "FileOpParam{" +
                "device=" + device +
                ", operation=" + operation +
                '}';
    }
}
