/*
 * Reply to an add-small-file request, op code 2: one result byte and the two-byte id given to the
 * new file. The constructor builds that body for the base class, and parseData fills result and
 * fileId from a received reply.
 */
package com.jieli.bluetooth.bean.file.small.response;

import com.jieli.bluetooth.bean.command.file_op.SmallFileTransferCmd;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 新增小文件完成应答
 */
public class AddSmallFileResponse extends SmallFileTransferCmd.Response {

    private int result; //操作完成结果
    private int fileId; //文件id

    public AddSmallFileResponse() {
        // result starts at -1, which write(int) encodes as the byte 0xFF.
        this(-1, 0);
    }

    public AddSmallFileResponse(int result, int fileId) {
        super(2, buildResponseData(result, fileId));
        this.result = result;
        this.fileId = fileId;
    }

    /**
     * 生成回复数据体
     *
     * @param result 结果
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
     * @return 文件的id
     */
    public int getFileId() {
        return fileId;
    }

    /**
     * 获得结果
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
        // Unlike the request classes, a reply with another op code returns the base offset rather
        // than 0, with fields untouched.
        if (getOp() != 2) return offset;
        byte[] responseData = getResponseData();
        // Needs the result byte and two id bytes; a shorter body keeps the old values.
        if (responseData.length < 3) return offset;
        ByteBuffer buffer = ByteBuffer.wrap(responseData);
        result = CHexConver.byteToInt(buffer.get());
        fileId = buffer.getShort();
        return offset;
    }

    @Override
    public String toString() {
        return "AddSmallFileResponse{" +
                "result=" + result +
                ", fileId=" + fileId +
                '}';
    }
}
