/*
 * A response envelope holding an error code, a message and a list of ActivityData items. It has
 * the same shape as BannerListResponse and ChargeListResponse, differing only in element type.
 * errorCode reads 0 and the other fields are null until set.
 */
package com.selviro.ai.data.response;

import com.selviro.velbevan.data.response.ActivityData;

import java.util.List;

public class ActivityListResponse {
    private List<ActivityData> data;
    private int errorCode;
    private String message;

    public List<ActivityData> getData() {
        return this.data;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getMessage() {
        return this.message;
    }

    public void setData(List<ActivityData> data) {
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
        // Includes every list element through its own toString, so a long list gives a long
        // string.
        return "ActivityListResponse{errorCode=" + this.errorCode + ", message='" + this.message + "', data=" + this.data + '}';
    }
}
