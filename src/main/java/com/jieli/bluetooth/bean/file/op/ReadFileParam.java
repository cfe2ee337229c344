/*
 * Base for read requests. It fixes the operation to OP_READ_FILE and stores a way code, one of the
 * three WAY_ constants chosen by each subclass. It also keeps an output string passed through from
 * the subclass constructor.
 */
package com.jieli.bluetooth.bean.file.op;

import android.bluetooth.BluetoothDevice;

public abstract class ReadFileParam extends FileOpParam {
    /**
     * A public constant offered as a value for output; nothing in this class compares output
     * against it.
     */
    public static final String BYTE_ARRAY_STREAM = "byte_array_stream";

    public static final int WAY_READ_FILE_BY_NAME = 0;
    public static final int WAY_READ_FILE_BY_CLUSTER = 1;
    public static final int WAY_READ_FILE_BY_NAME_AND_STORAGE = 2;

    private final int way;
    private final String output;

    public ReadFileParam(BluetoothDevice device, int way, String output) {
        super(device, FileOpParam.OP_READ_FILE);
        this.way = way;
        this.output = output;
    }

    public String getOutput() {
        return output;
    }

    public int getWay() {
        return way;
    }

    @Override
    public String toString() {
        return "ReadFileParam{" +
                "way=" + way +
                ", output='" + output + '\'' +
                '}';
    }
}
