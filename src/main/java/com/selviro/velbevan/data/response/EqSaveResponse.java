package com.selviro.velbevan.data.response;

/**
 * Answer of an EQ contribution; errorCode 0 means the EQ was saved.
 */
public class EqSaveResponse {
    /**
     * An omitted errorCode stays 0 and so reads as saved.
     */
    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "EqSaveResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                '}';
    }
}
