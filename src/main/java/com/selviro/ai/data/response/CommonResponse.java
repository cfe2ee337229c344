package com.selviro.ai.data.response;

/**
 * The backend's usual envelope: errorCode (0 is ResponseCode.SUCCESS), message and a payload whose
 * type each call names. data stays null when the body carries none.
 */
public class CommonResponse<T> {
    private int errorCode;
    private String message;
    private T data;

    public T getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setData(T data) {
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
        return "CommonResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
