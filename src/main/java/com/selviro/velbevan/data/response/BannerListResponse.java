/*
 * Holds a response made of an int errorCode, a message and a list of BannerData entries, with
 * plain accessors.
 */
package com.selviro.velbevan.data.response;

import java.util.List;

public class BannerListResponse {
    private int errorCode;
    private String message;
    private List<BannerData> data;
    
    public int getErrorCode() {
        return errorCode;
    }
    
    public String getMessage() {
        return message;
    }
    
    public List<BannerData> getData() {
        return data;
    }
    
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    public void setData(List<BannerData> data) {
        this.data = data;
    }
    
    /**
     * Prints errorCode, the quoted message and the list through the list's own toString. A null
     * list prints as null.
     */
    @Override
    public String toString() {
        return "BannerListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
