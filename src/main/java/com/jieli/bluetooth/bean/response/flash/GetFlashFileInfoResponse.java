/*
 * Reads the reply carrying a file's size and CRC. The payload after the result byte holds a
 * four-byte int followed by a two-byte short, both read big-endian by ByteBuffer. The constructor
 * encodes the same two values into the payload, so toData reproduces them.
 */
package com.jieli.bluetooth.bean.response.flash;

import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 获取文件真实信息回复数据
 */
public class GetFlashFileInfoResponse extends ExternalFlashIOCtrlResponse {
    private int fileSize;
    private short crc;

    public GetFlashFileInfoResponse() {
        this(-1, 0, (short) 0);
    }

    public GetFlashFileInfoResponse(int result, int fileSize, short crc) {
        super(result, buildResponseData(fileSize, crc));
        this.fileSize = fileSize;
        this.crc = crc;
    }

    private static byte[] buildResponseData(int fileSize, int crc) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            stream.write(CHexConver.intToBigBytes(fileSize));
            stream.write(CHexConver.int2byte2(crc));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream.toByteArray();
    }

    public short getCrc() {
        return crc;
    }

    public int getFileSize() {
        return fileSize;
    }

    @Override
    public int parseData(byte[] data) {
        int result = super.parseData(data);
        if (result <= 0) return 0;

        byte[] responseData = getResponseData();
        // A payload shorter than six bytes returns 0 and leaves fileSize and crc unchanged,
        // although the parent parse has already replaced the result byte and payload.
        if (responseData.length < 6) return 0;

        ByteBuffer buffer = ByteBuffer.wrap(responseData);
        // For payload 00 00 10 00 12 34, fileSize is 4096 and crc is 0x1234.
        fileSize = buffer.getInt();
        crc = buffer.getShort();
        return result;
    }

    @Override
    public String toString() {
        return "GetFlashFileInfoResponse{" +
                "result=" + getResult() +
                ", fileSize=" + fileSize +
                ", crc=" + crc +
                '}';
    }
}
