/*
 * Reads the free-space reply, whose payload after the result byte starts with a four-byte
 * big-endian int counted in units of 1024 bytes.
 */
package com.jieli.bluetooth.bean.response.flash;

import com.jieli.bluetooth.utils.CHexConver;

import java.nio.ByteBuffer;

/**
 * 获取可用空间回复数据
 */
public class GetFlashFreeSpaceResponse extends ExternalFlashIOCtrlResponse {
    private int freeSpace;

    public GetFlashFreeSpaceResponse() {
        this(-1, 0);
    }

    public GetFlashFreeSpaceResponse(int result, int freeSpace) {
        super(result, CHexConver.intToBigBytes(freeSpace));
        this.freeSpace = freeSpace;
    }

    public int getFreeSpace() {
        return freeSpace;
    }

    public long getRealFreeSpace() {
        // Widening to long first avoids int overflow: 3000000 gives 3072000000, which is beyond
        // the int range.
        return (long) freeSpace * 1024;
    }

    @Override
    public int parseData(byte[] data) {
        int result = super.parseData(data);
        if (result <= 0) return 0;

        byte[] responseData = getResponseData();
        // A payload of fewer than four bytes returns 0 and leaves freeSpace as it was.
        if (responseData.length < 4) return 0;

        ByteBuffer buffer = ByteBuffer.wrap(responseData);
        freeSpace = buffer.getInt();
        return result;
    }

    @Override
    public String toString() {
        return "GetFlashFreeSpaceResponse{" +
                "result=" + getResult() +
                ", freeSpace=" + freeSpace +
                '}';
    }
}
