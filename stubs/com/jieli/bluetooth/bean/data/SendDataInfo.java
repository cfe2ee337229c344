// Stands in for com.jieli.bluetooth.bean.data.SendDataInfo of the vendor Bluetooth SDK (not served): one command waiting to be sent or answered
package com.jieli.bluetooth.bean.data;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;

public class SendDataInfo {
    private android.bluetooth.BluetoothDevice device;
    private CommandBase command;
    private BasePacket basePacket;
    private byte[] sendData;
    private CommandCallback callback;
    private RcspCommandCallback rcspCmdCallback;
    private long sendTime;
    private int timeoutMs;
    private int reSendCount;

    public android.bluetooth.BluetoothDevice getDevice() {
        return device;
    }

    public SendDataInfo setDevice(android.bluetooth.BluetoothDevice device) {
        this.device = device;
        return this;
    }

    public CommandBase getCommand() {
        return command;
    }

    public SendDataInfo setCommand(CommandBase command) {
        this.command = command;
        return this;
    }

    public BasePacket getBasePacket() {
        return basePacket;
    }

    public SendDataInfo setBasePacket(BasePacket basePacket) {
        this.basePacket = basePacket;
        return this;
    }

    public byte[] getSendData() {
        return sendData;
    }

    public SendDataInfo setSendData(byte[] sendData) {
        this.sendData = sendData;
        return this;
    }

    public CommandCallback getCallback() {
        return callback;
    }

    public SendDataInfo setCallback(CommandCallback callback) {
        this.callback = callback;
        return this;
    }

    public RcspCommandCallback getRcspCmdCallback() {
        return rcspCmdCallback;
    }

    public SendDataInfo setRcspCmdCallback(RcspCommandCallback rcspCmdCallback) {
        this.rcspCmdCallback = rcspCmdCallback;
        return this;
    }

    public long getSendTime() {
        return sendTime;
    }

    public SendDataInfo setSendTime(long sendTime) {
        this.sendTime = sendTime;
        return this;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public SendDataInfo setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public int getReSendCount() {
        return reSendCount;
    }

    public SendDataInfo setReSendCount(int reSendCount) {
        this.reSendCount = reSendCount;
        return this;
    }

    public int getOpCode() {
        return basePacket == null ? (command == null ? 0 : command.getId()) : basePacket.getOpCode();
    }

    public int getSn() {
        return basePacket == null ? (command == null ? 0 : command.getOpCodeSn()) : basePacket.getOpCodeSn();
    }

    @Override
    public String toString() {
        return "SendDataInfo{" + "device=" + device + ", " + "command=" + command + ", " + "basePacket=" + basePacket + ", " + "sendData=" + sendData + ", " + "callback=" + callback + ", " + "rcspCmdCallback=" + rcspCmdCallback + ", " + "sendTime=" + sendTime + ", " + "timeoutMs=" + timeoutMs + ", " + "reSendCount=" + reSendCount + "}";
    }
}
