/*
 * Common base for delete requests. It fixes the operation code to OP_DELETE_FILE and records a way
 * code that each subclass supplies from the two WAY_ constants: 0 for by-cluster and 1 for
 * by-name.
 */
package com.jieli.bluetooth.bean.file.op;

import android.bluetooth.BluetoothDevice;

public abstract class DeleteFileParam extends FileOpParam {
    public static final int WAY_DELETE_FILE_BY_CLUSTER = 0;
    public static final int WAY_DELETE_FILE_BY_NAME = 1;

    private final int way;

    public DeleteFileParam(BluetoothDevice device, int way) {
        super(device, FileOpParam.OP_DELETE_FILE);
        this.way = way;
    }

    public int getWay() {
        return way;
    }

    @Override
    public String toString() {
        return "DeleteFileParam{" +
                "way=" + way +
                '}';
    }
}
