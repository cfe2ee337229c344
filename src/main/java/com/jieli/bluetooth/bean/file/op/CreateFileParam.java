/*
 * Describes a request to create a file on a storage device over Bluetooth, tagged with
 * OP_CREATE_FILE. The required values (device, source file, storage and output) are fixed at
 * construction. Optional values are set afterwards through chainable setters that return this. By
 * default the rename sequence number goes up to 30, no alternate name encoding is used, and the
 * encoding name is UTF-16LE.
 */
package com.jieli.bluetooth.bean.file.op;

import android.bluetooth.BluetoothDevice;

import com.jieli.filebrowse.bean.SDCardBean;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class CreateFileParam extends FileOpParam {
    private final File file;
    private final SDCardBean storage;
    private final String output;
    /**
     * Starts at 30 and changes only through setMaxRenameNum, which accepts any int without a range
     * check.
     */
    private int maxRenameNum = 30;
    private boolean isOtherEncode = false;
    /**
     * Stored as a charset name string, not a Charset object; UTF_16LE.name() gives "UTF-16LE".
     */
    private String encodeType = StandardCharsets.UTF_16LE.name();

    /**
     * @param device 设备
     * @param file 创建的文件
     * @param storage 盘符
     */
    public CreateFileParam(BluetoothDevice device, File file, SDCardBean storage) {
        // Passes an empty string as the output.
        this(device, file, storage, "");
    }

    public CreateFileParam(BluetoothDevice device, File file, SDCardBean storage, String output) {
        super(device, FileOpParam.OP_CREATE_FILE);
        this.file = file;
        this.storage = storage;
        this.output = output;
    }

    public String getEncodeType() {
        return encodeType;
    }

    public File getFile() {
        return file;
    }

    public int getMaxRenameNum() {
        return maxRenameNum;
    }

    public String getOutput() {
        return output;
    }

    public SDCardBean getStorage() {
        return storage;
    }

    public boolean isOtherEncode() {
        return isOtherEncode;
    }

    /**
     * Always returns true, because no field or setter affects it.
     */
    public boolean isSdkSupportCrc() {
        return true;
    }

    /**
     * 设置文件名字转码参数
     * @param isOtherEncode 是否开启其他编码
     * @return CreateFileParam
     */
    public CreateFileParam setOtherEncode(boolean isOtherEncode) {
        // Resets encodeType to UTF-16LE, even if another type was set earlier.
        return setOtherEncode(isOtherEncode, StandardCharsets.UTF_16LE.name());
    }

    /**
     * 设置文件名字转码参数
     * @param isOtherEncode 是否开启其他编码
     * @param encodeType 编码类型，{@link java.nio.charset.Charset}
     * @return CreateFileParam
     */
    public CreateFileParam setOtherEncode(boolean isOtherEncode, String encodeType) {
        this.isOtherEncode = isOtherEncode;
        // Nothing checks that encodeType names a real charset.
        this.encodeType = encodeType;
        return this;
    }

    /**
     * 设置文件重名最大序列号
     * @param maxRenameNum 最大序号
     * @return CreateFileParam
     */
    public CreateFileParam setMaxRenameNum(int maxRenameNum) {
        this.maxRenameNum = maxRenameNum;
        return this;
    }

    @Override
    public String toString() {
        return "CreateFileParam{" +
                "file=" + file +
                ", storage=" + storage +
                ", output='" + output + '\'' +
                ", maxRenameNum=" + maxRenameNum +
                ", isOtherEncode=" + isOtherEncode +
                ", encodeType='" + encodeType + '\'' +
                '}';
    }
}
