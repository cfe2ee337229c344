/*
 * Carries a device authorization record: ids, device name and MAC, the time fields addTime,
 * startTime, endTime and payTime, a time type and count, and rand, bid and pid. Every field,
 * including the times and the count, is a String, so callers must parse any number or date
 * themselves; nothing here checks formats. All fields stay null until set, and toString lists all
 * thirteen.
 */
package com.selviro.ai.data.response;

public class AuthDeviceInfo {
    private String addTime;
    private String bid;
    private String deviceName;
    private String endTime;
    private String id;
    /**
     * Stored as received, with no format check.
     */
    private String mac;
    private String payTime;
    private String pid;
    private String rand;
    private String startTime;
    /**
     * Held as text next to timeType, so any arithmetic on it needs a parse step that fails on null
     * or non-numeric text.
     */
    private String timeCount;
    private String timeType;
    private String uid;

    public String getAddTime() {
        return this.addTime;
    }

    public String getBid() {
        return this.bid;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getId() {
        return this.id;
    }

    public String getMac() {
        return this.mac;
    }

    public String getPayTime() {
        return this.payTime;
    }

    public String getPid() {
        return this.pid;
    }

    public String getRand() {
        return this.rand;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getTimeCount() {
        return this.timeCount;
    }

    public String getTimeType() {
        return this.timeType;
    }

    public String getUid() {
        return this.uid;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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
        // Prints id first and ends with bid and pid, not in declaration order.
        return "AuthDeviceInfo{id='" + this.id + "', uid='" + this.uid + "', deviceName='" + this.deviceName + "', mac='" + this.mac + "', addTime='" + this.addTime + "', rand='" + this.rand + "', timeType='" + this.timeType + "', timeCount='" + this.timeCount + "', startTime='" + this.startTime + "', endTime='" + this.endTime + "', payTime='" + this.payTime + "', bid='" + this.bid + "', pid='" + this.pid + "'}";
    }
}
