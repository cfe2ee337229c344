/*
 * Builds and parses the parameter block of a large-file transfer command sent with opcode 0x1D.
 * The frame is one op byte followed by an op-specific payload. Param handles that generic layout
 * in both directions. ReadDataParam fixes the op to the read code and packs a buffer size and
 * offset into the payload. On parse, ReadDataParam lets the base class split off the op byte
 * first, then decodes its own payload fields.
 */
package com.jieli.bluetooth.bean.command.file_op;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.bean.base.CommandWithParam;
import com.jieli.bluetooth.interfaces.IDataOp;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 大文件传输命令
 */
public class LargeFileTransferOpCmd extends CommandWithParam<LargeFileTransferOpCmd.Param> {

    /**
     * Op code for a data read request; ReadDataParam always sends it and its parseData rejects any
     * other op.
     */
    public static final int OP_READ_DATA = 0;

    public LargeFileTransferOpCmd(Param param) {
        super(0x1D, "LargeFileTransferOpCmd", param);
    }

    public static class Param extends BaseParameter implements IDataOp {
        /**
         * Only the low 8 bits of op reach the wire, so it occupies one byte in the frame.
         */
        private int op;
        private byte[] payload;

        public Param() {
            // The default op of -1 serialises as the byte 0xFF, since toData keeps only the low 8
            // bits.
            this(-1, new byte[0]);
        }

        public Param(int op, byte[] payload) {
            this.op = op;
            this.payload = payload;
        }

        public int getOp() {
            return op;
        }

        public byte[] getPayload() {
            return payload;
        }

        @Override
        public int parseData(byte[] data) {
            // Null or empty input returns 0 and leaves the fields unchanged; otherwise every byte
            // is consumed, the first as op and the rest as a possibly empty payload.
            if (null == data || data.length < 1) return 0;
            ByteBuffer buffer = ByteBuffer.wrap(data);
            op = CHexConver.byteToInt(buffer.get());
            payload = new byte[buffer.remaining()];
            if (buffer.hasRemaining()) {
                buffer.get(payload);
            }
            return data.length;
        }

        @Override
        public String toString() {
            return "Param{" +
                    "op=" + op +
                    ", payload=" + Arrays.toString(payload) +
                    '}';
        }

        @Override
        public byte[] toData() {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            outputStream.write(op);
            // A null payload produces a frame of just the op byte.
            if (payload != null) {
                try {
                    outputStream.write(payload);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return outputStream.toByteArray();
        }

        @Override
        public byte[] getParamData() {
            // The bytes sent with the command are exactly what toData produces.
            return toData();
        }
    }

    public static class ReadDataParam extends Param {
        private int bufSize;
        private int offset;

        public ReadDataParam() {
            this(0, 0);
        }

        public ReadDataParam(int bufSize, int offset) {
            // The payload is built from the arguments before the fields are assigned, because the
            // super call must come first.
            super(OP_READ_DATA, buildPayload(bufSize, offset));
            this.bufSize = bufSize;
            this.offset = offset;
        }

        private static byte[] buildPayload(int bufSize, int offset) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                outputStream.write(CHexConver.int2byte2(bufSize));
                outputStream.write(CHexConver.intToBigBytes(offset));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return outputStream.toByteArray();
        }

        public int getBufSize() {
            return bufSize;
        }

        public int getOffset() {
            return offset;
        }

        @Override
        public int parseData(byte[] data) {
            // The base parse fills op and payload; this method then also requires the read op and
            // at least 6 payload bytes, otherwise it returns 0.
            int ret = super.parseData(data);
            if (ret <= 0) {
                return 0;
            }
            if (getOp() != OP_READ_DATA) return 0;
            byte[] payload = getPayload();
            if (payload == null || payload.length < 6) {
                return 0;
            }
            ByteBuffer buffer = ByteBuffer.wrap(payload);
            // ByteBuffer reads big-endian by default: a 2-byte size, then a 4-byte offset, and any
            // later bytes are ignored. For example, payload 02 00 00 00 10 00 gives bufSize 512
            // and offset 4096.
            bufSize = buffer.getShort();
            offset = buffer.getInt();
            return ret;
        }

        @Override
        public String toString() {
            return "ReadDataParam{" +
                    "bufSize=" + bufSize +
                    ", offset=" + offset +
                    '}';
        }
    }
}
