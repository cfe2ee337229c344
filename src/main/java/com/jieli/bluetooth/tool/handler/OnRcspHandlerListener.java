package com.jieli.bluetooth.tool.handler;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

/**
 * Rcsp 数据处理回调
 */
public interface OnRcspHandlerListener {
    /**
     * 触发接收到 Rcsp 命令
     *
     * @param device      接收设备
     * @param commandBase 命令
     */
    void onReceivedCommand(BluetoothDevice device, CommandBase commandBase);

    /**
     * 触发指令发送错误
     *
     * @param device 接收设备
     * @param error  错误类
     */
    void onError(BluetoothDevice device, BaseError error);
}
