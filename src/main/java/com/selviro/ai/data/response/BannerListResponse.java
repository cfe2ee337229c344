/*
 * A response envelope carrying an error code, a message and a list of BannerData entries, with the
 * same shape as ActivityListResponse. Fields keep their defaults (0 or null) until set.
 */
package com.selviro.ai.data.response;

import com.selviro.velbevan.data.response.BannerData;

import java.util.List;

public class BannerListResponse {
    /**
     * Null, not empty, until setData is called, so callers that iterate it must check for null
     * first.
     */
    private List<BannerData> data;
    private int errorCode;
    private String message;

    public List<BannerData> getData() {
        return this.data;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getMessage() {
        return this.message;
    }

    public void setData(List<BannerData> data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BannerListResponse{errorCode=" + this.errorCode + ", message='" + this.message + "', data=" + this.data + '}';
    }
}
