/*
 * A delete request that identifies its targets by their FileStruct entries, with the delete way
 * fixed to WAY_DELETE_FILE_BY_CLUSTER. The varargs array is kept as passed, so calling with no
 * arguments stores an empty array, and getFileStructs returns that same array.
 */
package com.jieli.bluetooth.bean.file.op;

import android.bluetooth.BluetoothDevice;

import com.jieli.filebrowse.bean.FileStruct;

import java.util.Arrays;

public class DeleteFileByClusterParam extends DeleteFileParam {
    private final FileStruct[] fileStructs;

    public DeleteFileByClusterParam(BluetoothDevice device, FileStruct... fileStructs) {
        super(device, DeleteFileParam.WAY_DELETE_FILE_BY_CLUSTER);
        this.fileStructs = fileStructs;
    }

    public FileStruct[] getFileStructs() {
        return fileStructs;
    }

    @Override
    public String toString() {
        return "DeleteFileByClusterParam{" +
                "fileStructs=" + Arrays.toString(fileStructs) +
                '}';
    }
}
