package com.selviro.velbevan.data.response;

import java.util.List;

/**
 * Envelope for the product categories: errorCode, message and the category list (null when absent).
 */
public class CategoryListResponse {
    /**
     * Primitive, so an errorCode the body omits stays 0.
     */
    private int errorCode;
    private String message;
    private List<ProductCategory> data;

    /**
     * Check for null before iterating.
     */
    public List<ProductCategory> getData() {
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
        return "CategoryListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
