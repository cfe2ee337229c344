/*
 * Value holder for a device's vendor, brand and product ids and its license text, as built by
 * DeviceLicensePayloadHandler.
 */
package com.selviro.velbevan.data;

public class DeviceLicenseInfo {
    /**
     * The payload handler fills these ids as unsigned 16-bit values 0..65535, but the setters
     * accept any int.
     */
    private int cid;          // 厂商ID (CID)
    private int bid;          // 品牌ID (BID)
    private int pid;          // 产品ID (PID)
    private String license;   // 授权信息

    // 构造函数
    public DeviceLicenseInfo(int cid, int bid, int pid, String license) {
        this.cid = cid;
        this.bid = bid;
        this.pid = pid;
        this.license = license;
    }

    // Getter和Setter方法
    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * Each id is printed as at least four uppercase hex digits, so cid 4660 shows as 1234. Larger
     * values print with more digits rather than being cut.
     */
    @Override
    public String toString() {
        return String.format("DeviceLicenseInfo{CID:%04X, BID:%04X, PID:%04X, License:'%s'}",
                cid, bid, pid, license);
    }
}
