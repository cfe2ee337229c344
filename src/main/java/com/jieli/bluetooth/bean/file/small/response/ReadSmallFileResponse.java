/*
 * Reply carrying data read from a small file, op code 1: a result byte, a two-byte CRC16, then the
 * data. The constructor encodes these for the base class. parseData decodes them, treating every
 * byte after the first three as file data.
 */
package com.jieli.bluetooth.bean.file.small.response;

import com.jieli.bluetooth.bean.command.file_op.SmallFileTransferCmd;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 读出小文件应答
 */
public class ReadSmallFileResponse extends SmallFileTransferCmd.Response {

    private int result; //结果
    private short crc;  //crc16校验码
    private byte[] fileData;    //数据

    public ReadSmallFileResponse() {
        // A result of -1 is sent as 0xFF; the empty array keeps toString from failing on length.
        this(-1, (short) 0, new byte[0]);
    }

    public ReadSmallFileResponse(int result, short crc, byte[] bytes) {
        super(1, buildResponseData(result, crc, bytes));
        this.result = result;
        this.crc = crc;
        this.fileData = bytes;
    }

    /**
     * 生成回复数据体
     *
     * @param result   结果
     * @param crc      crc16校验码
     * @param fileData 读取到的数据
     * @return 回复数据体
     */
    private static byte[] buildResponseData(int result, short crc, byte[] fileData) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(result);
            // The CRC is written with CHexConver.shortToBigBytes and read back by
            // ByteBuffer.getShort, which reads big-endian.
            baos.write(CHexConver.shortToBigBytes(crc));
            baos.write(fileData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    /**
     * 获取crc
     *
     * @return crc16校验码
     */
    public short getCrc() {
        return crc;
    }

    /**
     * 获取读取到的数据
     *
     * @return 文件的数据
     */
    public byte[] getFileData() {
        return fileData;
    }

    /**
     * 获取结果
     *
     * @return 结果
     */
    public int getResult() {
        return result;
    }

    @Override
    public int parseData(byte[] data) {
        int offset = super.parseData(data);
        if (offset <= 0) return offset;
        if (getOp() != 1) return offset;
        byte[] responseData = getResponseData();
        // Three bytes cover result and CRC; a shorter body leaves all fields unchanged.
        if (responseData.length < 3) return offset;
        ByteBuffer buffer = ByteBuffer.wrap(responseData);
        result = CHexConver.byteToInt(buffer.get());
        crc = buffer.getShort();
        // Reset so that a reply with no data gives an empty array rather than the previous reply's
        // bytes.
        fileData = new byte[0];
        if (buffer.remaining() > 0) {
            fileData = new byte[buffer.remaining()];
            buffer.get(fileData);
        }
        return offset;
    }

    @Override
    public String toString() {
        return "ReadSmallFileResponse{" +
                "result=" + result +
                ", crc=" + crc +
                ", fileData=" + fileData.length +
                '}';
    }
}
