package com.selviro.velbevan.data.response;

import java.util.List;

/**
 * Envelope for the products of one category: errorCode, message and the product list (null when absent).
 */
public class ProductListResponse {
    /**
     * A missing errorCode stays 0, the same as an explicit 0.
     */
    private int errorCode;
    private String message;
    private List<Product> data;

    /**
     * Returns the held list, not a copy; it may be null, so check it before iterating.
     */
    public List<Product> getData() {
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
        return "ProductListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
