/*
 * Reply listing the small files of one type, op code 0: a version byte followed by the encoded
 * file records. The file type is not in the body. The object holds it and passes it to
 * SmallFileInfo.parseSmallFileInfoList so the records can be decoded, which is why both
 * constructors take it. The list object is created once and refilled in place by each parse.
 */
package com.jieli.bluetooth.bean.file.small.response;

import com.jieli.bluetooth.bean.command.file_op.SmallFileTransferCmd;
import com.jieli.bluetooth.bean.file.small.SmallFileData;
import com.jieli.bluetooth.bean.file.small.SmallFileInfo;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询所有小文件应答
 */
public class QuerySmallFileResponse extends SmallFileTransferCmd.Response {

    private final int fileType;    //文件类型
    private int version;    //文件版本
    private final List<SmallFileInfo> files;   //文件信息

    public QuerySmallFileResponse(int fileType) {
        // The list must be mutable, since parseData clears and refills it.
        this(fileType, 0, new ArrayList<>());
    }

    public QuerySmallFileResponse(int fileType, int version, List<SmallFileInfo> files) {
        super(0, buildResponseData(version, files));
        this.fileType = fileType;
        this.version = version;
        // The caller's list is kept, not copied, so later parses change it and getFiles returns
        // that same object.
        this.files = files;
    }

    /**
     * 生成回复数据体
     *
     * @param version 版本号
     * @param files   文件信息列表
     * @return 回复数据体
     */
    private static byte[] buildResponseData(int version, List<SmallFileInfo> files) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(version);
            // Each record adds the bytes of its toData; an empty list leaves a one-byte body.
            for (SmallFileInfo file : files) {
                baos.write(file.toData());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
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
     * 获得所有文件信息
     *
     * @return 文件信息列表
     */
    public List<SmallFileInfo> getFiles() {
        return files;
    }

    /**
     * 获取所有文件的版本号
     *
     * @return 版本号
     */
    public int getVersion() {
        return version;
    }

    @Override
    public int parseData(byte[] data) {
        int offset = super.parseData(data);
        if (offset <= 0) return offset;
        if (getOp() != 0) return offset;
        byte[] responseData = getResponseData();
        if (responseData.length < 1) return offset;
        ByteBuffer buffer = ByteBuffer.wrap(responseData);
        this.version = CHexConver.byteToInt(buffer.get());
        // A body holding only the version byte passes an empty array to the list parser.
        byte[] bytes = new byte[0];
        if (buffer.remaining() > 0) {
            bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
        }
        List<SmallFileInfo> infoList = SmallFileInfo.parseSmallFileInfoList(fileType, version, bytes);
        // Clearing first means records from an earlier reply never mix with this one.
        files.clear();
        files.addAll(infoList);

        return offset;
    }

    @Override
    public String toString() {
        return "QuerySmallFileResponse{" +
                "fileType=" + SmallFileData.printSmallFileType(fileType) +
                ", version=" + version +
                ", files=" + files +
                '}';
    }
}
