/*
 * A delete request that names its target by a file name string, with the delete way fixed to
 * WAY_DELETE_FILE_BY_NAME. toString lists only the filename, not the device or the operation.
 */
package com.jieli.bluetooth.bean.file.op;

import android.bluetooth.BluetoothDevice;

public class DeleteFileByNameParam extends DeleteFileParam {
    private final String filename;

    public DeleteFileByNameParam(BluetoothDevice device, String filename) {
        super(device, DeleteFileParam.WAY_DELETE_FILE_BY_NAME);
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    @Override
    public String toString() {
        return "DeleteFileByNameParam{" +
                "filename='" + filename + '\'' +
                '}';
    }
}
