// Stands in for com.jieli.bluetooth.bean.command.file_op.SmallFileTransferCmd of the vendor Bluetooth SDK (not served): the small-file command (op 0 query, 1 read, 2 add, 3 update, 4 delete) whose parameter and response are one op byte followed by a payload.
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.base.CommandWithParamAndResponse;
import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.bean.file.small.param.DeleteSmallFileParam;
import com.jieli.bluetooth.interfaces.IDataOp;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class SmallFileTransferCmd extends CommandWithParamAndResponse<SmallFileTransferCmd.Param, SmallFileTransferCmd.Response> {
    public static final int OP_QUERY = 0;
    public static final int OP_READ = 1;
    public static final int OP_ADD = 2;
    public static final int OP_UPDATE = 3;
    public static final int OP_DELETE = 4;

    public SmallFileTransferCmd(Param param) {
        super(0x28, "SmallFileTransferCmd", param);
    }

    public static SmallFileTransferCmd buildQueryFileCmd(int fileType) {
        return new SmallFileTransferCmd(new Param(OP_QUERY, new byte[]{(byte) fileType}));
    }

    public static SmallFileTransferCmd buildDeleteFileCmd(int fileType, int fileId) {
        return new SmallFileTransferCmd(new DeleteSmallFileParam(fileType, fileId));
    }

    private static byte[] join(int op, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(op);
        if (payload != null) out.write(payload, 0, payload.length);
        return out.toByteArray();
    }

    public static class Param extends BaseParameter implements IDataOp {
        private int op;
        private byte[] payload;

        public Param(int op, byte[] payload) {
            this.op = op;
            this.payload = payload == null ? new byte[0] : payload;
        }

        public int getOp() {
            return op;
        }

        public byte[] getPayload() {
            return payload;
        }

        @Override
        public int parseData(byte[] data) {
            if (data == null || data.length < 1) return 0;
            op = data[0] & 0xFF;
            payload = Arrays.copyOfRange(data, 1, data.length);
            return data.length;
        }

        @Override
        public byte[] toData() {
            return join(op, payload);
        }

        @Override
        public byte[] getParamData() {
            return toData();
        }
    }

    public static class Response extends CommonResponse implements IDataOp {
        private int op;
        private byte[] responseData;

        public Response(int op, byte[] responseData) {
            this.op = op;
            this.responseData = responseData == null ? new byte[0] : responseData;
        }

        public int getOp() {
            return op;
        }

        public byte[] getResponseData() {
            return responseData;
        }

        @Override
        public int parseData(byte[] data) {
            if (data == null || data.length < 1) return 0;
            op = data[0] & 0xFF;
            responseData = Arrays.copyOfRange(data, 1, data.length);
            return data.length;
        }

        @Override
        public byte[] toData() {
            return join(op, responseData);
        }
    }
}
