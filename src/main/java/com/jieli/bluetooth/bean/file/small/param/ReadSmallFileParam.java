/*
 * Request payload for reading part of a small file, op code 1: a type byte, then file id, offset
 * and data length as two-byte fields, then a single flag byte, 8 bytes in all. The constructor
 * encodes these for the base class, and parseData decodes them back from a received frame.
 */
package com.jieli.bluetooth.bean.file.small.param;

import com.jieli.bluetooth.bean.command.file_op.SmallFileTransferCmd;
import com.jieli.bluetooth.bean.file.small.SmallFileData;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 读出小文件数据参数
 */
public class ReadSmallFileParam extends SmallFileTransferCmd.Param {

    private int fileType;   //文件类型
    private int fileId; //文件ID
    private int offset; //文件偏移量
    private int dataLen;    //数据长度
    private int flag;   //标志位

    public ReadSmallFileParam() {
        this(0, 0, 0, 0, 0);
    }

    public ReadSmallFileParam(int fileType, int fileId, int offset, int dataLen, int flag) {
        // There are no setters, so apart from parseData the only way to change these values is a
        // new instance, which keeps the payload and the getters in step.
        super(1, buildPayload(fileType, fileId, offset, dataLen, flag));
        this.fileType = fileType;
        this.fileId = fileId;
        this.offset = offset;
        this.dataLen = dataLen;
        this.flag = flag;
    }

    private static byte[] buildPayload(int fileType, int fileId, int offset, int dataLen, int flag) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(fileType);
            baos.write(CHexConver.int2byte2(fileId));
            baos.write(CHexConver.int2byte2(offset));
            baos.write(CHexConver.int2byte2(dataLen));
            // flag goes through write(int) like fileType, so only its low 8 bits are sent.
            baos.write(flag);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    /**
     * 获取数据长度
     *
     * @return 数据长度
     */
    public int getDataLen() {
        return dataLen;
    }

    /**
     * 获取文件id
     *
     * @return 文件id
     */
    public int getFileId() {
        return fileId;
    }

    /**
     * 获取文件类型
     *
     * @return 文件类型
     */
    public int getFileType() {
        return fileType;
    }

    /**
     * 获取标志位
     *
     * @return 标志位
     */
    public int getFlag() {
        return flag;
    }

    /**
     * 获取偏移量
     *
     * @return 文件偏移量
     */
    public int getOffset() {
        return offset;
    }

    @Override
    public int parseData(byte[] data) {
        // Returns the base parse result; the file offset field is set separately through
        // this.offset.
        int offset = super.parseData(data);
        if (offset <= 0) return offset;
        if (getOp() != 1) return 0;
        byte[] payload = getPayload();
        // 8 is 1 type byte plus three 2-byte fields plus 1 flag byte. A shorter payload leaves
        // every field unchanged but still returns the base offset.
        if (payload.length < 8) return offset;
        ByteBuffer buffer = ByteBuffer.wrap(payload);
        fileType = CHexConver.byteToInt(buffer.get());
        fileId = buffer.getShort();
        this.offset = buffer.getShort();
        // dataLen is read as a signed short, so a length of 0xFFFF comes back as -1.
        dataLen = buffer.getShort();
        flag = CHexConver.byteToInt(buffer.get());
        return offset;
    }

    @Override
    public String toString() {
        return "ReadSmallFileParam{" +
                "fileType=" + SmallFileData.printSmallFileType(fileType) +
                ", fileId=" + fileId +
                ", offset=" + offset +
                ", dataLen=" + dataLen +
                ", flag=" + flag +
                '}';
    }
}
