/*
 * Holds the reply to an external flash command as a one-byte result code followed by a raw
 * payload. parseData splits incoming bytes into these two fields, and toData writes them back in
 * the same order. The flash response types here extend it: they let it split the bytes first, then
 * decode their own fields from the payload.
 */
package com.jieli.bluetooth.bean.response.flash;

import com.jieli.bluetooth.bean.base.CommonResponse;
import com.jieli.bluetooth.interfaces.IDataOp;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 外挂flash功能命令回复数据
 */
public class ExternalFlashIOCtrlResponse extends CommonResponse implements IDataOp {
    private int result;
    private byte[] responseData;

    public ExternalFlashIOCtrlResponse() {
        this(-1, new byte[0]);
    }

    public ExternalFlashIOCtrlResponse(int result) {
        this(result, new byte[0]);
    }

    public ExternalFlashIOCtrlResponse(int result, byte[] responseData) {
        this.result = result;
        this.responseData = responseData;
    }

    public byte[] getResponseData() {
        return responseData;
    }

    public int getResult() {
        return result;
    }

    @Override
    public int parseData(byte[] data) {
        // Null or empty input returns 0 and keeps the previous result and payload.
        if (null == data || data.length < 1) return 0;

        ByteBuffer buffer = ByteBuffer.wrap(data);
        result = CHexConver.byteToInt(buffer.get());
        // Everything after the first byte becomes the payload. For {0x00, 0x41, 0x42}, the result
        // comes from 0x00, the payload is {0x41, 0x42}, and 3 is returned.
        responseData = new byte[buffer.remaining()];
        if (buffer.hasRemaining()) {
            buffer.get(responseData);
        }
        return data.length;
    }

    @Override
    public byte[] toData() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // Only the low eight bits of result are written, so the default -1 goes out as 0xFF.
            stream.write((byte) result);
            stream.write(responseData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream.toByteArray();
    }

    @Override
    public String toString() {
        return "ExternalFlashIOCtrlResponse{" +
                "result=" + result +
                ", responseData=" + Arrays.toString(responseData) +
                '}';
    }
}
