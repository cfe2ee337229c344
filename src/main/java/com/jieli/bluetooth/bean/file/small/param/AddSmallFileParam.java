/*
 * Encodes and decodes the payload of an add-small-file request, op code 2: a type byte, then
 * offset, total size and CRC16 as two-byte fields, then the file bytes. Constructors encode the
 * fields into the payload handed to the base class. parseData works the other way: it lets the
 * base class split a frame, then decodes the payload back into the fields.
 */
package com.jieli.bluetooth.bean.file.small.param;

import com.jieli.bluetooth.bean.command.file_op.SmallFileTransferCmd;
import com.jieli.bluetooth.bean.file.small.SmallFileData;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CryptoUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 添加小文件参数
 */
public class AddSmallFileParam extends SmallFileTransferCmd.Param {
    private int fileType;   //文件类型
    private int offset; //文件游标
    private int fileSize;   //文件大小
    private short crc;  //文件全局crc16计算
    private byte[] fileData;    //文件数据

    public AddSmallFileParam() {
        this(0, 0, 0, (short) 0, new byte[0]);
    }

    public AddSmallFileParam(int fileType, byte[] fileData) {
        // Sends a whole file in one request: offset 0, size fileData.length, and a CRC from
        // CryptoUtil.CRC16 over all of fileData with 0 as the second argument. fileData must not
        // be null, since its length is read.
        this(fileType, 0, fileData.length, CryptoUtil.CRC16(fileData, (short) 0), fileData);
    }

    public AddSmallFileParam(int fileType, int offset, int fileSize, short crc, byte[] fileData) {
        // buildPayload is static because the payload has to exist before super runs, when no
        // instance field is set yet.
        super(2, buildPayload(fileType, offset, fileSize, crc, fileData));
        this.fileType = fileType;
        this.offset = offset;
        this.fileSize = fileSize;
        this.crc = crc;
        this.fileData = fileData;
    }

    /**
     * 生成数据体
     *
     * @param fileType 文件类型
     * @param offset   文件游标
     * @param fileSize 文件大小
     * @param crc      crc16
     * @param fileData 文件数据
     * @return 字节数组
     */
    private static byte[] buildPayload(int fileType, int offset, int fileSize, short crc, byte[] fileData) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(fileType);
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
     * 获取CRC16
     *
     * @return 校验码
     */
    public short getCrc() {
        return crc;
    }

    /**
     * 获取文件数据
     *
     * @return 添加的数据
     */
    public byte[] getFileData() {
        return fileData;
    }

    /**
     * 获取文件大小
     *
     * @return 添加总的大小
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
     * 获取文件偏移量
     *
     * @return 游标
     */
    public int getOffset() {
        return offset;
    }

    @Override
    public int parseData(byte[] data) {
        // The local offset is the base parse result that gets returned; the file offset field is
        // written through this.offset.
        int offset = super.parseData(data);
        if (offset <= 0) return offset;
        if (getOp() != 2) return 0;
        byte[] payload = getPayload();
        // 7 bytes is 1 type byte plus three 2-byte fields. A shorter payload leaves all fields
        // unchanged, as does another op code above, which returns 0.
        if (payload.length < 7) return offset;
        ByteBuffer buffer = ByteBuffer.wrap(payload);
        fileType = CHexConver.byteToInt(buffer.get());
        // getShort is signed and big-endian, so bytes 0x80 0x00 are stored as -32768.
        this.offset = buffer.getShort();
        fileSize = buffer.getShort();
        crc = buffer.getShort();
        if (buffer.remaining() > 0) {
            fileData = new byte[buffer.remaining()];
            buffer.get(fileData);
        } else {
            fileData = new byte[0];
        }
        return offset;
    }

    @Override
    public String toString() {
        return "AddSmallFileParam{" +
                "fileType=" + SmallFileData.printSmallFileType(fileType) +
                ", offset=" + offset +
                ", fileSize=" + fileSize +
                ", crc=" + crc +
                ", fileData=" + fileData.length +
                '}';
    }
}
