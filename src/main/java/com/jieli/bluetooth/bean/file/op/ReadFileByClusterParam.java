/*
 * A read request that locates a file by a device handle and a cluster number, starting from an
 * offset, using WAY_READ_FILE_BY_CLUSTER. All of these values are final and set in the
 * constructor, while ReadFileParam holds the output destination. toString leaves out the output
 * and the device.
 */
package com.jieli.bluetooth.bean.file.op;

import android.bluetooth.BluetoothDevice;

public class ReadFileByClusterParam extends ReadFileParam {
    private final int devHandle;
    private final int offset;
    private final int cluster;

    public ReadFileByClusterParam(BluetoothDevice device, int devHandle, int offset, int cluster, String output) {
        super(device, ReadFileParam.WAY_READ_FILE_BY_CLUSTER, output);
        this.devHandle = devHandle;
        this.offset = offset;
        this.cluster = cluster;
    }

    public int getCluster() {
        return cluster;
    }

    public int getDevHandle() {
        return devHandle;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public String toString() {
        return "ReadFileByClusterParam{" +
                "devHandle=" + devHandle +
                ", offset=" + offset +
                ", cluster=" + cluster +
                '}';
    }
}
