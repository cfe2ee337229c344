/*
 * Response for a license check. It carries an error code, a message, a data string, a translation
 * flag read from "is_translation", and a license type. licenseType starts as "0", so it reads "0"
 * until a setter or parsed JSON replaces it.
 */
package com.selviro.ai.data.response;

import com.google.gson.annotations.SerializedName;

public class LicenseResponse {
    private String data;
    private int errorCode;

    /**
     * Kept as a String; its values are not interpreted here.
     */
    @SerializedName("is_translation")
    private String isTranslation;
    private String message;
    /**
     * Because of this default, code that compares against "0" cannot tell an explicit "0" from a
     * value that was never set.
     */
    private String licenseType = "0";

    public String getData() {
        return this.data;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getIsTranslation() {
        return isTranslation;
    }

    public String getLicenseType() {
        return this.licenseType;
    }

    public String getMessage() {
        return this.message;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setIsTranslation(String isTranslation) {
        this.isTranslation = isTranslation;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LicenseResponse{errorCode=" + this.errorCode + ", message='" + this.message + "', data='" + this.data + "', licenseType='" + this.licenseType + "', isTranslation='" + isTranslation + "'}";
    }
}
