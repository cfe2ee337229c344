/*
 * Carries the seven payment parameters for one order, each with a getter and setter that store the
 * value as given with no checks. A key the server leaves out stays null.
 */
package com.selviro.ai.data.response;

/**
 * The WeChat payment parameters the server returns for an order; AuthPayResultCallback copies
 * them into a PayReq unchanged.
 */
public class PayData {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    /**
     * timeStamp is a String rather than a number, so no parsing step can fail on it or change its
     * format before it is passed on.
     */
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    /**
     * The setters let a PayData be built in code as well as parsed; each stores its argument as
     * is, null included.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Each value is wrapped in quotes, so a null field prints as the text null in quotes. For
        // example, a missing nonceStr shows as nonceStr='null', which looks the same as the
        // four-letter string "null".
        return "PayData{" +
                "appId='" + appId + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", nonceStr='" + nonceStr + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
