/*
 * Wraps an int errorCode, a message and a data object. It also declares its own nested
 * AppVersionData class, which holds a single groupQRCode string.
 */
package com.selviro.velbevan.data.response;

public class AppVersionResponse {
    private int errorCode;
    private String message;
    /**
     * Inside this class, the simple name AppVersionData means the nested class below, which
     * shadows the top-level AppVersionData of the same package. So this field holds only
     * groupQRCode, not the version fields.
     */
    private AppVersionData data;
    
    public int getErrorCode() {
        return errorCode;
    }
    
    public String getMessage() {
        return message;
    }
    
    public AppVersionData getData() {
        return data;
    }
    
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    public void setData(AppVersionData data) {
        this.data = data;
    }
    
    @Override
    public String toString() {
        return "AppVersionResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
    
    public static class AppVersionData {
        private String groupQRCode;
        
        public String getGroupQRCode() {
            return groupQRCode;
        }
        
        public void setGroupQRCode(String groupQRCode) {
            this.groupQRCode = groupQRCode;
        }
        
        @Override
        public String toString() {
            return "AppVersionData{" +
                    "groupQRCode='" + groupQRCode + '\'' +
                    '}';
        }
    }
}
