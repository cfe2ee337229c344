/*
 * Wraps a product-category list reply in an envelope of error code, message and the list of
 * ProductCate entries.
 */
package com.selviro.ai.data.response;

import java.util.List;

public class ProductCateListResponse {
    /**
     * A primitive int defaults to 0, which equals ResponseCode.SUCCESS, so a reply that never set
     * errorCode reads as success. In that case data may still be null.
     */
    private int errorCode;
    private String message;
    private List<ProductCate> data;

    public List<ProductCate> getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setData(List<ProductCate> data) {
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
        return "ProductCateListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
