/*
 * Uploads a byte array to the device as a small file, one packet per command. start validates the
 * parameters, limits the packet size to the device MTU, registers a disconnect listener, marks the
 * device busy and sends the first packet. Each successful response reports progress and sends the
 * next packet from the offset and running CRC stored in Param, until the whole array is sent. On
 * the last packet the file id is saved in smallFileInfo. Any error or disconnect releases the
 * listener and the busy flag, then reports the error once.
 */
package com.jieli.bluetooth.impl.rcsp.task.small_file;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.file_op.SmallFileTransferCmd;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.file.small.SmallFileData;
import com.jieli.bluetooth.bean.file.small.SmallFileInfo;
import com.jieli.bluetooth.bean.file.small.param.AddSmallFileParam;
import com.jieli.bluetooth.bean.file.small.response.AddSmallFileResponse;
import com.jieli.bluetooth.bean.file.small.response.UpdateSmallFileResponse;
import com.jieli.bluetooth.constant.ErrorCode;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.jieli.bluetooth.impl.rcsp.task.TaskBase;
import com.jieli.bluetooth.interfaces.rcsp.callback.CustomRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.IResponseParser;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTaskStateListener;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.CryptoUtil;
import com.jieli.bluetooth.utils.JL_Log;

/**
 * 上传小文件任务
 */
public class CreateSmallFileTask extends TaskBase {
    /**
     * Target device; the connection listener compares incoming events against it.
     */
    protected final BluetoothDevice device;
    protected final Param param;

    /**
     * Null until the last packet succeeds; it is only set just before finish.
     */
    public SmallFileInfo smallFileInfo;

    public CreateSmallFileTask(RcspOpImpl rcspOp, BluetoothDevice device, Param param, OnTaskStateListener listener) {
        super(rcspOp, listener);
        this.device = device;
        this.param = param;
    }

    @Override
    public int start() {
        int result = checkDeviceIsReady();
        if (result != ERR_SUCCESS) {
            return result;
        }
        DeviceInfo deviceInfo = rcspOp.getDeviceInfo(device);
        if (deviceInfo == null) {
            JL_Log.i(tag, "start", "Device is disconnected.");
            return ERR_DEVICE_NOT_CONNECT;
        }
        // Rejecting empty data, or an offset at or past the end, means the first writeData call
        // always has at least one byte to send.
        if (param.getDataLen() == 0 || param.getOffset() >= param.getDataLen()) {
            JL_Log.i(tag, "start", "Invalid Parameter.");
            return ERR_PARAM;
        }

        // Example: with an MTU of 512, a requested packetLen of 0 or 600 becomes 512, and 256 is
        // kept.
        int mtu = rcspOp.getStatusManager().getMaxReceiveMtu(device);
        if (param.getPacketLen() == 0 ||
                param.getPacketLen() > mtu) {
            param.setPacketLen(mtu);
        }
        JL_Log.d(tag, "start", param + "");
        startTransfer();
        // The first packet uses 0 as its CRC seed, and later packets continue from the CRC stored
        // in param.
        writeData(param.getOffset(), (short) 0);
        return ERR_SUCCESS;
    }

    /**
     * No cancel is possible, so a running upload ends only by completion, by an error response or
     * by a disconnect.
     */
    @Override
    public int cancel(int reason) {
        JL_Log.i(tag, "cancel", "Unsupported Feature.");
        return ERR_FUNC_NOT_SUPPORT;
    }

    /**
     * The listener is registered before the task is marked running, so a disconnect after start is
     * always caught.
     */
    private void startTransfer() {
        rcspOp.registerOnRcspCallback(rcspCallback);
        setFileWorkState(device, true);
        callbackStart();
    }

    /**
     * The isRun guard makes finish and onFailed run at most once, because callbackStop and
     * callbackError clear the running flag.
     */
    private void finish() {
        if (!isRun()) return;
        release();
        callbackStop();
    }

    private void onFailed(String tag, int error) {
        this.onFailed(tag, error, ErrorCode.code2Msg(error));
    }

    private void onFailed(String tag, int error, String msg) {
        if (!isRun()) return;
        JL_Log.w(this.tag, "onFailed", CommonUtil.formatString("%s ---> code : %d(0x%X), %s.",
                tag, error, error, msg));
        release();
        callbackError(error, msg);
    }

    /**
     * Undoes both effects of startTransfer, so the device is no longer reported as busy to other
     * tasks.
     */
    private void release() {
        rcspOp.unregisterOnRcspCallback(rcspCallback);
        setFileWorkState(device, false);
    }

    public final OnRcspCallback rcspCallback = new OnRcspCallback() {
        @Override
        public void onConnectStateChange(BluetoothDevice device, int status) {
            // 1: 连接成功
            if (isRun() && CreateSmallFileTask.this.device.equals(device) && status != 1) {
                // Any status other than 1 for this device during the upload ends it with
                // ERR_DEVICE_NOT_CONNECT.
                onFailed("onConnectStateChange", ERR_DEVICE_NOT_CONNECT);
            }
        }
    };

    public SmallFileInfo getSmallFileInfo() {
        return smallFileInfo;
    }

    /**
     * Sends the packet that starts at offset, of length min(remaining, packetLen). Example: 1000
     * bytes with packetLen 400 go out at offsets 0, 400 and 800, with lengths 400, 400 and 200.
     */
    public final void writeData(final int offset, short lastCrc) {
        if (!isRun()) return;

        int dataLen = param.getDataLen();
        int remain = dataLen - offset;
        int packetLen = Param.packetLenOf(param);
        int len = Math.min(remain, packetLen);
        // A negative length means the offset is past the end of the data.
        if (len < 0) {
            onFailed("writeData", ERR_IO_EXCEPTION);
            return;
        }
        byte[] sendData = new byte[len];
        System.arraycopy(param.getData(), offset, sendData, 0, len);
        int lastOffset = offset + len;
        // Passing the previous packet's CRC as the starting value chains the checksum across
        // packets.
        short newCrc = CryptoUtil.CRC16(sendData, lastCrc);
        JL_Log.d(tag, "writeData", CommonUtil.formatString("offset : %d, packetLen : %d, lastOffset : %d, lastCrc : %d(0x%X), crc : %d(0x%X)",
                offset, len, lastOffset, lastCrc, lastCrc, newCrc, newCrc));
        // The next offset and CRC are stored before sending, because the response handler reads
        // them back from param to continue.
        param.setOffset(lastOffset);
        param.setPacketCrc(newCrc);
        rcspOp.sendRcspCommand(device, new SmallFileTransferCmd(createParam(offset, newCrc, sendData)),
                new CustomRcspActionCallback("writeData",
                        new OnRcspActionCallback<SmallFileTransferCmd.Response>() {
                            @Override
                            public void onSuccess(BluetoothDevice device, SmallFileTransferCmd.Response message) {
                                if (message == null) {
                                    onError(device, new BaseError(12293));
                                    return;
                                }
                                int result;
                                // Either response type is accepted; any other type fails the
                                // upload.
                                if (message instanceof AddSmallFileResponse) {
                                    result = ((AddSmallFileResponse) message).getResult();
                                } else if (message instanceof UpdateSmallFileResponse) {
                                    result = ((UpdateSmallFileResponse) message).getResult();
                                } else {
                                    onError(device, new BaseError(4097));
                                    return;
                                }
                                // A non-zero device result stops the upload with a bad-result
                                // error.
                                if (result != 0) {
                                    onError(device, BaseError.buildResponseBadResult(result, 40));
                                    return;
                                }
                                // The offset has already moved past this packet. Example: after
                                // the packet at 400 of 1000 bytes, the offset is 800, so the
                                // progress is 80; the last packet gives exactly 100.
                                int percent = Param.offsetOf(param) * 100 / param.getDataLen();
                                callbackProgress(percent);
                                if (percent >= 100) {
                                    int fileId = -1;
                                    if (message instanceof AddSmallFileResponse) {
                                        fileId = ((AddSmallFileResponse) message).getFileId();
                                    } else if (message instanceof UpdateSmallFileResponse) {
                                        fileId = ((UpdateSmallFileResponse) message).getFileId();
                                    }
                                    smallFileInfo = new SmallFileInfo(Param.fileTypeOf(param), 0,
                                            fileId, param.getDataLen());
                                    JL_Log.i(tag, "writeData", "Small file data transfer completed.");
                                    finish();
                                } else {
                                    // Each further packet is sent from this success callback, so
                                    // only one packet is ever waiting for a reply.
                                    writeData(Param.offsetOf(param), param.getPacketCrc());
                                }
                            }

                            @Override
                            public void onError(BluetoothDevice device, BaseError error) {
                                // Every failure path, including a null response or an unknown
                                // type, ends here with the error's sub-code and message.
                                onFailed("writeData", error.getSubCode(), error.getMessage());
                            }
                        },
                        new IResponseParser<SmallFileTransferCmd.Response>() {
                            @Override
                            public int hasResult(BluetoothDevice device, CommandBase command) {
                                return 0;
                            }

                            @Override
                            public SmallFileTransferCmd.Response obtainResult(BluetoothDevice device, CommandBase command) {
                                // Only a command with status 0 gives a response; otherwise null is
                                // returned, and onSuccess turns that into an error.
                                if (command instanceof SmallFileTransferCmd && command.getStatus() == 0) {
                                    return ((SmallFileTransferCmd) command).getResponse();
                                }
                                return null;
                            }
                        })
        );
    }

    /**
     * Builds the packet payload, always as AddSmallFileParam. The method is public and can be
     * overridden by a subclass.
     */
    public SmallFileTransferCmd.Param createParam(int offset, short newCrc, byte[] sendData) {
        return new AddSmallFileParam(Param.fileTypeOf(param), offset, param.getDataLen(), newCrc, sendData);
    }

    /**
     * Mutable transfer state: offset and packetCrc advance with each packet, and start may rewrite
     * packetLen. data holds the caller's array by reference.
     */
    public static class Param {
        public final int fileType;
        public final byte[] data;
        public int packetLen;
        public int offset;
        public short packetCrc;


        /**
         * Starts the upload at offset 0.
         */
        public Param(int fileType, byte[] data) {
            this(fileType, 0, data);
        }

        public Param(int fileType, int offset, byte[] data) {
            this.fileType = fileType;
            this.offset = offset;
            this.data = data;
        }

        public static int packetLenOf(Param param) {
            return param.packetLen;
        }

        public static int offsetOf(Param param) {
            return param.offset;
        }

        public static int fileTypeOf(Param param) {
            return param.fileType;
        }

        public int getFileType() {
            return fileType;
        }

        public byte[] getData() {
            return data;
        }

        /**
         * A null data array makes this throw NullPointerException, so start fails before any
         * checks.
         */
        public int getDataLen() {
            return data.length;
        }

        public int getPacketLen() {
            return packetLen;
        }

        public int getOffset() {
            return offset;
        }

        public short getPacketCrc() {
            return packetCrc;
        }

        public void setPacketLen(int packetLen) {
            this.packetLen = packetLen;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setPacketCrc(short packetCrc) {
            this.packetCrc = packetCrc;
        }

        /**
         * Prints the data length, not the bytes.
         */
        @Override
        public String toString() {
            return "Param{" +
                    "fileType=" + SmallFileData.printSmallFileType(fileType) +
                    ", offset=" + offset +
                    ", packetLen=" + packetLen +
                    ", data=" + getDataLen() +
                    ", packetCrc=" + packetCrc +
                    '}';
        }
    }
}
