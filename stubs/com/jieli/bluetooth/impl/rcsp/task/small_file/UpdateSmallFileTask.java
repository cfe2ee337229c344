// Stands in for com.jieli.bluetooth.impl.rcsp.task.small_file.UpdateSmallFileTask of the vendor Bluetooth SDK (not served): overwrites a small file on the device, packet by packet, like CreateSmallFileTask but naming the file to replace.
package com.jieli.bluetooth.impl.rcsp.task.small_file;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.command.file_op.SmallFileTransferCmd;
import com.jieli.bluetooth.bean.file.small.param.UpdateSmallFileParam;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTaskStateListener;

public class UpdateSmallFileTask extends CreateSmallFileTask {

    public UpdateSmallFileTask(RcspOpImpl rcspOp, BluetoothDevice device, Param param, OnTaskStateListener listener) {
        super(rcspOp, device, param, listener);
    }

    @Override
    public SmallFileTransferCmd.Param createParam(int offset, short newCrc, byte[] sendData) {
        Param updateParam = (Param) param;
        return new UpdateSmallFileParam(updateParam.getFileType(), updateParam.getFileId(), offset,
                param.getDataLen(), newCrc, sendData);
    }

    public static class Param extends CreateSmallFileTask.Param {
        public final int fileId;

        public Param(int fileType, int fileId, byte[] data) {
            super(fileType, data);
            this.fileId = fileId;
        }

        public int getFileId() {
            return fileId;
        }
    }
}
