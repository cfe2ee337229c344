package com.selviro.ai.data.response;

/**
 * Answer of the free trial eligibility query: the trial charge the user may take, or no data when
 * the user is not eligible.
 */
public class FreeTrialChargeResponse {
    /**
     * Gson fills these fields from the errorCode, message and data keys. There are no setters.
     */
    private int errorCode;
    private String message;
    /**
     * Null when the user is not eligible, so check it before reading the charge.
     */
    private ChargeInfo data;

    public ChargeInfo getData() {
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
        return "FreeTrialChargeResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
