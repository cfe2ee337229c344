/*
 * Reply to an update-small-file request, op code 3, with the same layout as the add reply: a
 * result byte and a two-byte file id. The constructor encodes them for the base class, and
 * parseData decodes a received body.
 */
package com.jieli.bluetooth.bean.file.small.response;

import com.jieli.bluetooth.bean.command.file_op.SmallFileTransferCmd;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 更新小文件完成应答
 */
public class UpdateSmallFileResponse extends SmallFileTransferCmd.Response {

    private int result; //操作完成结果
    private int fileId; //文件id

    public UpdateSmallFileResponse() {
        this(-1, 0);
    }

    public UpdateSmallFileResponse(int result, int fileId) {
        // The body is built by the static helper because fields cannot be read before super runs.
        super(3, buildResponseData(result, fileId));
        this.result = result;
        this.fileId = fileId;
    }

    /**
     * 生成回复数据体
     *
     * @param result 完成结果
     * @param fileId 文件id
     * @return 回复数据体
     */
    private static byte[] buildResponseData(int result, int fileId) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(result);
            baos.write(CHexConver.int2byte2(fileId));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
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
     * 获取结果
     *
     * @return 完成结果
     */
    public int getResult() {
        return result;
    }

    @Override
    public int parseData(byte[] data) {
        int offset = super.parseData(data);
        if (offset <= 0) return offset;
        // A reply with another op code returns the base offset and keeps result and fileId as they
        // were.
        if (getOp() != 3) return offset;
        byte[] responseData = getResponseData();
        if (responseData.length < 3) return offset;
        ByteBuffer buffer = ByteBuffer.wrap(responseData);
        result = CHexConver.byteToInt(buffer.get());
        // getShort is signed, so ids from 0x8000 upward come back negative; for example, 0xFFFF
        // becomes -1.
        fileId = buffer.getShort();
        return offset;
    }

    @Override
    public String toString() {
        return "UpdateSmallFileResponse{" +
                "result=" + result +
                ", fileId=" + fileId +
                '}';
    }
}
