/*
 * Request payload for deleting one small file, op code 4: one type byte followed by a two-byte
 * file id. It is built at construction and decoded back by parseData after the base class has
 * split the frame.
 */
package com.jieli.bluetooth.bean.file.small.param;

import com.jieli.bluetooth.bean.command.file_op.SmallFileTransferCmd;
import com.jieli.bluetooth.bean.file.small.SmallFileData;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class DeleteSmallFileParam extends SmallFileTransferCmd.Param {
    private int fileType;   //文件类型
    private int fileId; //文件ID

    public DeleteSmallFileParam() {
        this(0, 0);
    }

    public DeleteSmallFileParam(int fileType, int fileId) {
        super(4, buildPayload(fileType, fileId));
        this.fileType = fileType;
        this.fileId = fileId;
    }

    private static byte[] buildPayload(int fileType, int fileId) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // write(int) keeps only the low 8 bits, so a fileType of 0x105 goes out as 0x05.
            baos.write(fileType);
            baos.write(CHexConver.int2byte2(fileId));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    public int getFileId() {
        return fileId;
    }

    public int getFileType() {
        return fileType;
    }

    @Override
    public int parseData(byte[] data) {
        int offset = super.parseData(data);
        if (offset <= 0) return offset;
        // A non-positive base result is passed through. Another op code returns 0 with both fields
        // untouched.
        if (getOp() != 4) return 0;
        byte[] payload = getPayload();
        // Needs 1 type byte plus 2 id bytes; with fewer, the previous values stay.
        if (payload.length < 3) return offset;
        ByteBuffer buffer = ByteBuffer.wrap(payload);
        fileType = CHexConver.byteToInt(buffer.get());
        fileId = buffer.getShort();
        return offset;
    }

    @Override
    public String toString() {
        return "DeleteSmallFileParam{" +
                "fileType=" + SmallFileData.printSmallFileType(fileType) +
                ", fileId=" + fileId +
                '}';
    }
}
