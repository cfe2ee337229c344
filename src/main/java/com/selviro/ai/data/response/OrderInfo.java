/*
 * Holds one payment order as plain string properties, set through setters and read back through
 * matching getters. Every value, including the amount, the three dates and the recharge duration,
 * is kept as a String. No parsing, validation or format check happens here, so callers must
 * convert values themselves. toString prints all eighteen fields in declaration order for logging.
 */
package com.selviro.ai.data.response;

public class OrderInfo {
    private String orderId;// 订单id
    private String uid;// 用户id
    private String chargeId;// 充值id
    private String status;// 支付状态
    /**
     * The amount is text, so comparing or summing it needs an explicit parse. For example, "9.90"
     * must go through a decimal parse before arithmetic, and a null or non-numeric value would
     * make that parse fail.
     */
    private String money;// 套餐金额
    /**
     * The underscore spelling is the property name as it stands. Renaming the field or its
     * accessors changes the JSON key it binds to under name-based mapping.
     */
    private String out_trade_no;// 商品订单id
    private String addDate;// 订单创建日期
    private String payDate;// 接口支付日期
    private String refundDate;// 支付退款日期
    private String payDesc;// 支付描述
    /**
     * The duration count and its unit in timeType are separate strings. Code that derives a length
     * of time must read both together, since neither alone gives it.
     */
    private String timeCount;// 充值时长
    private String timeType;// 充值时长类型
    private String payType;// 支付方式
    private String packageName; // 充值套餐名称
    private String bid;
    private String pid;
    private String mac; // 设备唯一mac标识
    private String deviceName;// 设备名称

    public String getAddDate() {
        return addDate;
    }

    public String getBid() {
        return bid;
    }

    public String getChargeId() {
        return chargeId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public String getPayType() {
        return payType;
    }

    public String getPid() {
        return pid;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeCount() {
        return timeCount;
    }

    public String getTimeType() {
        return timeType;
    }

    public String getUid() {
        return uid;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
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

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so a null field prints as the word null inside
        // quotes, e.g. status='null'. That output cannot be told apart from a literal "null"
        // string.
        return "OrderInfo{" +
                "orderId='" + orderId + '\'' +
                ", uid='" + uid + '\'' +
                ", chargeId='" + chargeId + '\'' +
                ", status='" + status + '\'' +
                ", money='" + money + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", addDate='" + addDate + '\'' +
                ", payDate='" + payDate + '\'' +
                ", refundDate='" + refundDate + '\'' +
                ", payDesc='" + payDesc + '\'' +
                ", timeCount='" + timeCount + '\'' +
                ", timeType='" + timeType + '\'' +
                ", payType='" + payType + '\'' +
                ", packageName='" + packageName + '\'' +
                ", bid='" + bid + '\'' +
                ", pid='" + pid + '\'' +
                ", mac='" + mac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }
}
