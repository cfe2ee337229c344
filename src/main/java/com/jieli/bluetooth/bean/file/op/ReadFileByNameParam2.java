/*
 * A read request that locates a file by name together with a device handle, using
 * WAY_READ_FILE_BY_NAME_AND_STORAGE. It carries the same name, offset and unicode fields as
 * ReadFileByNameParam, plus devHandle. It is a separate subclass of ReadFileParam rather than an
 * extension of ReadFileByNameParam, so an instanceof check for one type does not match the other.
 */
package com.jieli.bluetooth.bean.file.op;

import android.bluetooth.BluetoothDevice;

public class ReadFileByNameParam2 extends ReadFileParam {
    private final int devHandle;
    private final int offset;
    private final String filename;
    private boolean isUnicode;

    public ReadFileByNameParam2(BluetoothDevice device, int devHandle, int offset, String filename, String output) {
        super(device, ReadFileParam.WAY_READ_FILE_BY_NAME_AND_STORAGE, output);
        this.devHandle = devHandle;
        this.offset = offset;
        this.filename = filename;
    }

    public int getDevHandle() {
        return devHandle;
    }

    public String getFilename() {
        return filename;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isUnicode() {
        return isUnicode;
    }

    /**
     * 是否使用unicode
     *
     * @param unicode true is use ,false not use
     * @return ReadFileByNameParam2
     */
    public ReadFileByNameParam2 setUnicode(boolean unicode) {
        // Returns this, so the call can be chained straight after the constructor.
        isUnicode = unicode;
        return this;
    }

    @Override
    public String toString() {
        return "ReadFileByNameParam2{" +
                "devHandle=" + devHandle +
                ", offset=" + offset +
                ", filename='" + filename + '\'' +
                ", isUnicode=" + isUnicode +
                '}';
    }
}
