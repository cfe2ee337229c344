package com.selviro.velbevan.data.response;

import java.util.List;

/**
 * Envelope for the user's feedback records: errorCode, message and the list (null when absent).
 */
public class FeedbackListResponse {
    /**
     * Primitive, so an errorCode the body omits stays 0.
     */
    private int errorCode;
    private String message;
    private List<FeedbackItem> data;

    /**
     * Check for null before iterating.
     */
    public List<FeedbackItem> getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "FeedbackListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
