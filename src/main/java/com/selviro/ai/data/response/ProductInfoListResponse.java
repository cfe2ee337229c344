/*
 * Envelope for a product list reply: a list of ProductInfo items with the same error code and
 * message pair used by the other list responses.
 */
package com.selviro.ai.data.response;

import java.util.List;

public class ProductInfoListResponse {

    private List<ProductInfo> data;
    private int errorCode;
    private String message;

    public List<ProductInfo> getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setData(List<ProductInfo> data) {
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
        // The printed label is ProductInfoResponse, which differs from the class name. errorCode
        // prints before data even though data is declared first.
        return "ProductInfoResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
