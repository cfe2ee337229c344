/*
 * Reply to a delete request, op code 4. Its body is the single result byte, which parseData reads
 * back after the base class splits the frame.
 */
package com.jieli.bluetooth.bean.file.small.response;

import com.jieli.bluetooth.bean.command.file_op.SmallFileTransferCmd;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 删除小文件完成应答
 */
public class DeleteSmallFileResponse extends SmallFileTransferCmd.Response {
    private int result; //操作结果

    public DeleteSmallFileResponse() {
        this(-1);
    }

    public DeleteSmallFileResponse(int result) {
        // The body is exactly one byte, produced by CHexConver.intToByte.
        super(4, new byte[]{CHexConver.intToByte(result)});
        this.result = result;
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
        if (getOp() != 4) return offset;
        byte[] responseData = getResponseData();
        // An empty body leaves result unchanged, for example -1 after the no-arg constructor.
        if (responseData.length < 1) return offset;
        result = CHexConver.byteToInt(responseData[0]);
        return offset;
    }

    @Override
    public String toString() {
        return "DeleteSmallFileResponse{" +
                "result=" + result +
                '}';
    }
}
