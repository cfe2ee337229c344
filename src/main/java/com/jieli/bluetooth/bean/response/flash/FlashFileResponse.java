/*
 * Reads a reply whose payload after the result byte is a text path, and decodes that path into
 * filePath on parse.
 */
package com.jieli.bluetooth.bean.response.flash;

/**
 * 文件操作命令回复数据
 */
public class FlashFileResponse extends ExternalFlashIOCtrlResponse {
    private String filePath;

    public FlashFileResponse() {
        this(-1, "");
    }

    public FlashFileResponse(int result, String filePath) {
        // filePath must not be null, because its bytes in the platform default charset become the
        // payload.
        super(result, filePath.getBytes());
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int parseData(byte[] data) {
        int result = super.parseData(data);
        if (result <= 0) return 0;

        byte[] responseData = getResponseData();
        if (responseData.length == 0) {
            filePath = "";
            return result;
        }
        try {
            // Decodes with the platform default charset and trims, which also strips NUL padding
            // and other characters up to U+0020 at either end.
            filePath = new String(getResponseData()).trim();
        } catch (Exception e) {
            e.printStackTrace();
            filePath = "";
        }
        return result;
    }

    @Override
    public String toString() {
        return "FlashFileResponse{" +
                "result=" + getResult() +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
