/*
 * Request payload for overwriting a stretch of an existing small file, op code 3: a type byte,
 * then file id, offset, total file size and CRC16 as two-byte fields, then the data bytes. Unlike
 * the add request, it carries a file id and has no convenience constructor, so the caller supplies
 * offset, size and CRC.
 */
package com.jieli.bluetooth.bean.file.small.param;

import com.jieli.bluetooth.bean.command.file_op.SmallFileTransferCmd;
import com.jieli.bluetooth.bean.file.small.SmallFileData;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 更新小文件参数
 */
public class UpdateSmallFileParam extends SmallFileTransferCmd.Param {
    private int fileType;   //文件类型
    private int fileId; //文件ID
    private int offset; //文件游标
    private int fileSize;   //文件大小
    private short crc;  //文件crc16
    private byte[] fileData;    //数据

    public UpdateSmallFileParam() {
        // The no-arg instance holds zeros and an empty, non-null fileData, so toString can read
        // its length before any parse.
        this(0, 0, 0, 0, (short) 0, new byte[0]);
    }

    public UpdateSmallFileParam(int fileType, int fileId, int offset, int fileSize, short crc, byte[] fileData) {
        // The static builder runs before super, when the instance fields are not yet assigned.
        super(3, buildPayload(fileType, fileId, offset, fileSize, crc, fileData));
        this.fileType = fileType;
        this.fileId = fileId;
        this.offset = offset;
        this.fileSize = fileSize;
        this.crc = crc;
        this.fileData = fileData;
    }

    /**
     * 生成数据体
     *
     * @param fileType 文件类型
     * @param fileId   文件ID
     * @param offset   偏移量
     * @param fileSize 文件大小
     * @param crc      文件crc16
     * @param fileData 文件数据
     * @return 数据体字节数组
     */
    private static byte[] buildPayload(int fileType, int fileId, int offset, int fileSize, short crc, byte[] fileData) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(fileType);
            baos.write(CHexConver.int2byte2(fileId));
            baos.write(CHexConver.int2byte2(offset));
            baos.write(CHexConver.int2byte2(fileSize));
            baos.write(CHexConver.int2byte2(crc));
            baos.write(fileData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    /**
     * 获取crc16
     *
     * @return 校验码
     */
    public short getCrc() {
        return crc;
    }

    /**
     * 获取文件数据
     *
     * @return 更新的数据
     */
    public byte[] getFileData() {
        return fileData;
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
     * 获取文件大小
     *
     * @return 大小
     */
    public int getFileSize() {
        return fileSize;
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
     * 获取游标
     *
     * @return 游标
     */
    public int getOffset() {
        return offset;
    }

    @Override
    public int parseData(byte[] data) {
        int offset = super.parseData(data);
        if (offset <= 0) return offset;
        if (getOp() != 3) return 0;
        byte[] payload = getPayload();
        // 9 header bytes are 1 type byte plus four 2-byte fields. Anything after them is file
        // data, so a payload of exactly 9 bytes gives an empty fileData.
        if (payload.length < 9) return offset;
        ByteBuffer buffer = ByteBuffer.wrap(payload);
        fileType = CHexConver.byteToInt(buffer.get());
        fileId = buffer.getShort();
        this.offset = buffer.getShort();
        fileSize = buffer.getShort();
        // crc keeps the raw signed short, the same form getCrc returns.
        crc = buffer.getShort();
        // fileData is reset before the check, so an empty tail never leaves data from an earlier
        // parse behind.
        this.fileData = new byte[0];
        if (buffer.remaining() > 0) {
            fileData = new byte[buffer.remaining()];
            buffer.get(fileData);
        }
        return offset;
    }

    @Override
    public String toString() {
        return "UpdateSmallFileParam{" +
                "fileType=" + SmallFileData.printSmallFileType(fileType) +
                ", fileId=" + fileId +
                ", offset=" + offset +
                ", fileSize=" + fileSize +
                ", crc=" + crc +
                ", fileData=" + fileData.length +
                '}';
    }
}
