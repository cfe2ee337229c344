/*
 * Reads the dial information reply, whose text payload is split at commas into a version and a
 * UUID.
 */
package com.jieli.bluetooth.bean.response.flash;

/**
 * 获取表盘文件信息回复
 */
public class GetDialExternalInfoResponse extends FlashFileResponse {

    public GetDialExternalInfoResponse() {
        this(-1, "");
    }

    public GetDialExternalInfoResponse(int result, String filePath) {
        super(result, filePath);
    }

    public String getMessage() {
        return getFilePath();
    }

    public String getUuid() {
        String msg = getFilePath();
        if (msg.contains(",")) {
            // For "1.2,ab12" the UUID is "ab12". Text without a comma gives empty strings from
            // both getters, and "1.2," gives an empty UUID because split drops trailing empty
            // parts.
            String[] arr = msg.split(",");
            return arr.length > 1 ? arr[1] : "";
        }
        return "";
    }

    public String getVersion() {
        String msg = getFilePath();
        if (msg.contains(",")) {
            String[] arr = msg.split(",");
            // A lone "," splits into an empty array, so this guard returns an empty version.
            return arr.length > 0 ? arr[0] : "";
        }
        return "";
    }
}
