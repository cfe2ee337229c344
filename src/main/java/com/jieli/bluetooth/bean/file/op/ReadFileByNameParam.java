/*
 * A read request that locates a file by name and reads from a starting offset, using
 * WAY_READ_FILE_BY_NAME. The unicode flag is the only mutable field, and it is set through the
 * chainable setUnicode.
 */
package com.jieli.bluetooth.bean.file.op;

import android.bluetooth.BluetoothDevice;

public class ReadFileByNameParam extends ReadFileParam {
    private final int offset;
    private final String fileName;
    /**
     * Stays at its default of false unless setUnicode is called after construction.
     */
    private boolean isUnicode;

    public ReadFileByNameParam(BluetoothDevice device, int offset, String fileName, String output) {
        super(device, ReadFileParam.WAY_READ_FILE_BY_NAME, output);
        this.offset = offset;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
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
     * @return ReadFileByNameParam
     */
    public ReadFileByNameParam setUnicode(boolean unicode) {
        isUnicode = unicode;
        return this;
    }

    @Override
    public String toString() {
        return "ReadFileByNameParam{" +
                "offset=" + offset +
                ", fileName='" + fileName + '\'' +
                ", isUnicode=" + isUnicode +
                '}';
    }
}
