/*
 * Holds a response made of an int errorCode, a message and a list of ActivityData entries, with
 * plain accessors.
 */
package com.selviro.velbevan.data.response;

import java.util.List;

public class ActivityListResponse {
    private int errorCode;
    private String message;
    private List<ActivityData> data;
    
    public int getErrorCode() {
        return errorCode;
    }
    
    public String getMessage() {
        return message;
    }
    
    public List<ActivityData> getData() {
        return data;
    }
    
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    public void setData(List<ActivityData> data) {
        this.data = data;
    }
    
    /**
     * Builds a one-line text dump in which the list is rendered by its own toString. A null list
     * or message prints as null.
     */
    @Override
    public String toString() {
        return "ActivityListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
