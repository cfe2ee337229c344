/*
 * Pairs an order id with its PayData payload and exposes both through getters and setters.
 */
package com.selviro.ai.data.response;

public class PayDataInfo {
    private String orderId;
    private PayData payData;

    public String getOrderId() {
        return orderId;
    }

    public PayData getPayData() {
        return payData;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayData(PayData payData) {
        this.payData = payData;
    }

    @Override
    public String toString() {
        // The log label reads PayDataWarp rather than the class name, so search logs for that
        // prefix.
        return "PayDataWarp{" +
                "orderId='" + orderId + '\'' +
                ", payData=" + payData +
                '}';
    }
}
