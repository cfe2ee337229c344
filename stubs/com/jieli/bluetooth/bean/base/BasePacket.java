// Stands in for com.jieli.bluetooth.bean.base.BasePacket of the vendor Bluetooth SDK (not served): one RCSP packet as cut from the byte stream (FE DC BA ... EF).
package com.jieli.bluetooth.bean.base;

import java.util.Arrays;

public class BasePacket {
    private int type;
    private int hasResponse;
    private int opCode;
    private int opCodeSn;
    private int status;
    private int paramLen;
    private int xmOpCode;
    private byte[] paramData;

    public int getType() {
        return type;
    }

    public BasePacket setType(int type) {
        this.type = type;
        return this;
    }

    public int getHasResponse() {
        return hasResponse;
    }

    public BasePacket setHasResponse(int hasResponse) {
        this.hasResponse = hasResponse;
        return this;
    }

    public int getOpCode() {
        return opCode;
    }

    public BasePacket setOpCode(int opCode) {
        this.opCode = opCode;
        return this;
    }

    public int getOpCodeSn() {
        return opCodeSn;
    }

    public BasePacket setOpCodeSn(int opCodeSn) {
        this.opCodeSn = opCodeSn;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public BasePacket setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getParamLen() {
        return paramLen;
    }

    public BasePacket setParamLen(int paramLen) {
        this.paramLen = paramLen;
        return this;
    }

    /** The inner opcode of a data command (opcode 1). */
    public int getXmOpCode() {
        return xmOpCode;
    }

    public BasePacket setXmOpCode(int xmOpCode) {
        this.xmOpCode = xmOpCode;
        return this;
    }

    public byte[] getParamData() {
        return paramData;
    }

    public BasePacket setParamData(byte[] paramData) {
        this.paramData = paramData;
        return this;
    }

    @Override
    public String toString() {
        return "BasePacket{type=" + type + ", hasResponse=" + hasResponse + ", opCode=" + opCode + ", sn=" + opCodeSn
                + ", status=" + status + ", param=" + Arrays.toString(paramData) + '}';
    }
}
