/*
 * Reads the reply to a data write, whose payload after the result byte starts with a two-byte
 * big-endian count of remaining space, stored in leftSize.
 */
package com.jieli.bluetooth.bean.response.flash;

import com.jieli.bluetooth.utils.CHexConver;

import java.nio.ByteBuffer;

/**
 * 发送数据剩余空间
 */
public class WriteDataResultResponse extends ExternalFlashIOCtrlResponse {
    private int leftSize;

    public WriteDataResultResponse() {
        this(-1, 0);
    }

    public WriteDataResultResponse(int result, int leftSize) {
        super(result, CHexConver.int2byte2(leftSize));
        this.leftSize = leftSize;
    }

    public int getLeftSize() {
        return leftSize;
    }

    @Override
    public int parseData(byte[] data) {
        int result = super.parseData(data);
        if (result <= 0) return 0;

        byte[] responseData = getResponseData();
        // A payload under two bytes returns 0 and keeps the previous leftSize.
        if (responseData.length < 2) return 0;

        ByteBuffer buffer = ByteBuffer.wrap(responseData);
        // Bytes 01 00 give a leftSize of 256.
        leftSize = buffer.getShort();
        return result;
    }

    @Override
    public String toString() {
        return "WriteDataResultResponse{" +
                "result=" + getResult() +
                ", leftSize=" + leftSize +
                '}';
    }
}
