/*
 * Describes one charge option: an id, a title, sale and old prices, a time type and count, a
 * status and a discount flag. Every value, including the prices and the flag, is a String, so
 * comparisons or arithmetic need parsing by the caller. ChargeListResponse carries a list of
 * these.
 */
package com.selviro.ai.data.response;

public class ChargeInfo {
    private String chargeId;
    /**
     * Kept as text, not a boolean; its accepted values are not checked here.
     */
    private String isDiscount;
    /**
     * Both prices are text, so "10" and "10.00" are unequal when compared as strings.
     */
    private String oldPrice;
    private String salePrice;
    private String status;
    private String timeCount;
    private String timeType;
    private String title;

    public String getChargeId() {
        return this.chargeId;
    }

    public String getIsDiscount() {
        return this.isDiscount;
    }

    public String getOldPrice() {
        return this.oldPrice;
    }

    public String getSalePrice() {
        return this.salePrice;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTimeCount() {
        return this.timeCount;
    }

    public String getTimeType() {
        return this.timeType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeCount(String timeCount) {
        this.timeCount = timeCount;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Leaves out timeType, so two options that differ only in timeType print the same.
        return "ChargeInfo{chargeId='" + this.chargeId + "', title='" + this.title + "', salePrice='" + this.salePrice + "', timeCount='" + this.timeCount + "', status='" + this.status + "', isDiscount='" + this.isDiscount + "', oldPrice='" + this.oldPrice + "'}";
    }
}
