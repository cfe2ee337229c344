package com.selviro.velbevan.data.response;

/**
 * Envelope for one product's details (firmware, instructions page); data is null when absent.
 */
public class ProductInfoResponse {
    /**
     * A missing errorCode stays 0, so an absent code and a code of 0 look the same.
     */
    private int errorCode;
    private String message;
    private ProductInfo data;

    /**
     * Null when the answer has no data; check it before reading the firmware.
     */
    public ProductInfo getData() {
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
        return "ProductInfoResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
