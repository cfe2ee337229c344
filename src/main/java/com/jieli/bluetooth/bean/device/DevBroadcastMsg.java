/*
 * Holds the values read from one device broadcast packet: identity numbers, packet version,
 * sequence and action, the EDR address, whether a popup should show, and battery level plus
 * charging state for the left unit, the right unit and the charging case. It does no parsing or
 * checking itself. Each of its fifteen fields has exactly one plain getter and one setter, so the
 * caller reading the packet fills it field by field and readers get back exactly what was stored.
 * Until a field is set, numbers read 0, flags read false and the address reads null.
 */
package com.jieli.bluetooth.bean.device;

/**
 * 设备广播信息
 */
public class DevBroadcastMsg {

    /**
     * Identity numbers are stored as given, with no range check. The class defines no equals or
     * hashCode, so two messages holding the same values are still distinct objects.
     */
    private int pid;              //设备标识符
    private int vid;              //厂商标识
    private int uid;              //设备代码
    private int deviceType;       //设备类型
    private int version;          //广播包版本
    private boolean showDialog;   //是否需要显示弹窗
    private String edrAddr;       //EDR mac地址
    private int seq;              //数据包序号
    private int action;           //动作


    // 电量与充电状态
    private int leftDeviceQuantity;         //左耳机电量
    private boolean isLeftCharging;         //左耳机是否正在充电
    private int rightDeviceQuantity;        //右耳机电量
    private boolean isRightCharging;        //右耳机是否正在充电
    private int chargingBinQuantity;        //充电仓电量
    private boolean isDeviceCharging;       //设备是否正在充电



    public int getAction() {
        return action;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getEdrAddr() {
        return edrAddr;
    }

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public int getPid() {
        return pid;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public int getSeq() {
        return seq;
    }

    public int getUid() {
        return uid;
    }

    public int getVersion() {
        return version;
    }

    public int getVid() {
        return vid;
    }

    public boolean isDeviceCharging() {
        return isDeviceCharging;
    }

    public boolean isLeftCharging() {
        return isLeftCharging;
    }

    public boolean isRightCharging() {
        return isRightCharging;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setChargingBinQuantity(int chargingBinQuantity) {
        this.chargingBinQuantity = chargingBinQuantity;
    }

    /**
     * Setters for the is-prefixed flags drop the prefix: setDeviceCharging writes
     * isDeviceCharging, and setLeftCharging and setRightCharging do the same for their fields.
     */
    public void setDeviceCharging(boolean deviceCharging) {
        isDeviceCharging = deviceCharging;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setEdrAddr(String edrAddr) {
        this.edrAddr = edrAddr;
    }

    public void setLeftCharging(boolean leftCharging) {
        isLeftCharging = leftCharging;
    }

    public void setLeftDeviceQuantity(int leftDeviceQuantity) {
        this.leftDeviceQuantity = leftDeviceQuantity;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setRightCharging(boolean rightCharging) {
        isRightCharging = rightCharging;
    }

    public void setRightDeviceQuantity(int rightDeviceQuantity) {
        this.rightDeviceQuantity = rightDeviceQuantity;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    @Override
    public String toString() {
        // Wraps edrAddr in single quotes, so an unset address prints as 'null'. Every field
        // appears once, in declaration order, which keeps log lines comparable between packets.
        return "DevBroadcastMsg{" +
                "pid=" + pid +
                ", vid=" + vid +
                ", uid=" + uid +
                ", deviceType=" + deviceType +
                ", version=" + version +
                ", showDialog=" + showDialog +
                ", edrAddr='" + edrAddr + '\'' +
                ", seq=" + seq +
                ", action=" + action +
                ", leftDeviceQuantity=" + leftDeviceQuantity +
                ", isLeftCharging=" + isLeftCharging +
                ", rightDeviceQuantity=" + rightDeviceQuantity +
                ", isRightCharging=" + isRightCharging +
                ", chargingBinQuantity=" + chargingBinQuantity +
                ", isDeviceCharging=" + isDeviceCharging +
                '}';
    }
}
