// Stands in for com.jieli.bluetooth.impl.rcsp.task.small_file.ReadSmallFileTask of the vendor Bluetooth SDK (not served): reads one small file from the device in packets, checking each packet's CRC16.
package com.jieli.bluetooth.impl.rcsp.task.small_file;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.file_op.SmallFileTransferCmd;
import com.jieli.bluetooth.bean.file.small.SmallFileData;
import com.jieli.bluetooth.bean.file.small.param.ReadSmallFileParam;
import com.jieli.bluetooth.bean.file.small.response.ReadSmallFileResponse;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.jieli.bluetooth.impl.rcsp.task.TaskBase;
import com.jieli.bluetooth.interfaces.rcsp.callback.CustomRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.IResponseParser;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.CryptoUtil;

import java.io.ByteArrayOutputStream;

public class ReadSmallFileTask extends TaskBase {
    protected final BluetoothDevice device;
    protected final Param param;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private SmallFileData smallFileData;

    public ReadSmallFileTask(RcspOpImpl rcspOp, BluetoothDevice device, Param param, com.jieli.bluetooth.interfaces.rcsp.callback.OnTaskStateListener listener) {
        super(rcspOp, listener);
        this.device = device;
        this.param = param;
    }

    @Override
    public int start() {
        int result = checkDeviceIsReady();
        if (result != ERR_SUCCESS) return result;
        if (rcspOp.getDeviceInfo(device) == null) return ERR_DEVICE_NOT_CONNECT;
        if (param == null || param.getFileSize() <= 0) return ERR_PARAM;
        setFileWorkState(device, true);
        callbackStart();
        readNext();
        return ERR_SUCCESS;
    }

    @Override
    public int cancel(int reason) {
        if (!isRun()) return ERR_SUCCESS;
        setFileWorkState(device, false);
        callbackCancel(reason);
        return ERR_SUCCESS;
    }

    public SmallFileData getSmallFileData() {
        return smallFileData;
    }

    private void fail(int code, String msg) {
        if (!isRun()) return;
        setFileWorkState(device, false);
        callbackError(code, msg);
    }

    private void readNext() {
        if (!isRun()) return;
        int offset = received.size();
        int len = Math.min(param.getFileSize() - offset, Math.max(1, rcspOp.getStatusManager().getMaxReceiveMtu(device) - 16));
        SmallFileTransferCmd cmd = new SmallFileTransferCmd(new ReadSmallFileParam(param.getFileType(), param.getFileId(), offset, len, 0));
        rcspOp.sendRcspCommand(device, cmd, new CustomRcspActionCallback<>("readSmallFile",
                new OnRcspActionCallback<ReadSmallFileResponse>() {
                    @Override
                    public void onSuccess(BluetoothDevice device, ReadSmallFileResponse message) {
                        if (message == null || message.getResult() != 0) {
                            fail(ERR_IO_EXCEPTION, "Failed to read the file.");
                            return;
                        }
                        byte[] data = message.getFileData();
                        if (data == null || CryptoUtil.CRC16(data, (short) 0) != message.getCrc()) {
                            fail(ERR_IO_EXCEPTION, "Bad packet CRC.");
                            return;
                        }
                        received.write(data, 0, data.length);
                        callbackProgress(received.size() * 100 / param.getFileSize());
                        if (received.size() >= param.getFileSize() || data.length == 0) {
                            smallFileData = new SmallFileData(param.getFileType(), received.toByteArray());
                            setFileWorkState(device, false);
                            callbackStop();
                        } else {
                            readNext();
                        }
                    }

                    @Override
                    public void onError(BluetoothDevice device, BaseError error) {
                        fail(error.getSubCode(), error.getMessage());
                    }
                },
                new IResponseParser<ReadSmallFileResponse>() {
                    @Override
                    public int hasResult(BluetoothDevice device, CommandBase command) {
                        return 0;
                    }

                    @Override
                    public ReadSmallFileResponse obtainResult(BluetoothDevice device, CommandBase command) {
                        if (command instanceof SmallFileTransferCmd) {
                            SmallFileTransferCmd.Response response = ((SmallFileTransferCmd) command).getResponse();
                            if (response instanceof ReadSmallFileResponse) return (ReadSmallFileResponse) response;
                        }
                        return null;
                    }
                }));
    }

    public static class Param {
        public final int fileType;
        public final int fileId;
        public final int fileSize;

        public Param(int fileType, int fileId, int fileSize) {
            this.fileType = fileType;
            this.fileId = fileId;
            this.fileSize = fileSize;
        }

        public int getFileType() {
            return fileType;
        }

        public int getFileId() {
            return fileId;
        }

        public int getFileSize() {
            return fileSize;
        }
    }
}
