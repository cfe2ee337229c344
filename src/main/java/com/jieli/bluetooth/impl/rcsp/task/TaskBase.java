/*
 * Base class for device operations such as file transfers; it holds the RCSP operator, an optional
 * state listener and a running flag. A subclass calls checkDeviceIsReady before starting and
 * callbackStart once it begins. It ends with callbackError, callbackCancel or callbackStop, and
 * each of these clears the flag before telling the listener. A file-busy flag is kept at bit 1 of
 * the status manager's work state, so a new task can see a transfer that another task has running.
 */
package com.jieli.bluetooth.impl.rcsp.task;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTaskStateListener;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.JL_Log;

/**
 * 功能操作抽象基类
 */
public abstract class TaskBase {
    // 操作成功
    public static final int ERR_SUCCESS = 0;
    // 操作参数错误
    public static final int ERR_PARAM = 0x1001;
    // IO数据异常
    public static final int ERR_IO_EXCEPTION = 0x5002;
    // 设备忙
    public static final int ERR_BUSY = 0x2008;
    // 设备正在通话中
    public static final int ERR_DEVICE_IN_CALL = 0x2007;
    // 设备未连接
    public static final int ERR_DEVICE_NOT_CONNECT = 0x2006;
    // 设备不支持此功能
    public static final int ERR_FUNC_NOT_SUPPORT = 0x1016;
    // 等待对端数据超时
    public static final int ERR_WAIT_DATA_TIMEOUT = 0x3010;
    // 文件操作进行中
    public static final int ERR_IN_PROGRESS = 0x3011;


    protected static final int MSG_WAITING_FOR_DATA_TIMEOUT = 0X1122;

    /**
     * Value in milliseconds (20 s). It is static and not final, so a change applies to every task.
     */
    protected static long TIMEOUT = 20 * 1000;

    protected final String tag = this.getClass().getSimpleName();
    protected final RcspOpImpl rcspOp;
    protected final OnTaskStateListener listener;
    /**
     * Volatile because device callbacks can read it on other threads. Only callbackStart sets it,
     * and the error, cancel and stop callbacks clear it.
     */
    protected volatile boolean isRunning;

    public TaskBase(RcspOpImpl rcspOp, OnTaskStateListener listener) {
        this.rcspOp = rcspOp;
        this.listener = listener;
    }

    /**
     * 开始任务
     */
    public abstract int start();

    /**
     * 取消任务
     */
    public abstract int cancel(int reason);

    public void callbackProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    /**
     * The flag is cleared before the listener runs, so a listener that checks isRun or restarts
     * the task sees it as stopped.
     */
    public void callbackError(int code, String msg) {
        isRunning = false;
        JL_Log.w(tag, "callbackError", "code : " + code + ", " + msg);
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    public void callbackCancel(int reason) {
        isRunning = false;
        JL_Log.w(tag, "callbackCancel", "reason : " + reason);
        if (listener != null) {
            listener.onCancel(reason);
        }
    }

    public void callbackStop() {
        isRunning = false;
        if (listener != null) {
            listener.onStop();
        }
    }

    public void callbackStart() {
        isRunning = true;
        if (listener != null) {
            listener.onStart();
        }
    }

    public BluetoothDevice getDevice() {
        return rcspOp.getConnectedDevice();
    }

    public DeviceInfo getDeviceInfo() {
        return rcspOp.getDeviceInfo();
    }

    public boolean isRun() {
        return isRunning;
    }

    /**
     * The checks run in a fixed order and the first hit wins: this task running gives
     * ERR_IN_PROGRESS, any file work flagged on the device gives ERR_BUSY, and an active call
     * gives ERR_DEVICE_IN_CALL.
     */
    public int checkDeviceIsReady() {
        if (isRunning) {
            JL_Log.i(tag, "start", "Transferring.");
            return ERR_IN_PROGRESS;
        }
        if (isFileOperating()) {
            JL_Log.i(tag, "start", "Other file transfer tasks are in progress.");
            return ERR_BUSY;
        }
        if (isDeviceInCalling()) {
            JL_Log.i(tag, "start", "The device is in talk mode.");
            return ERR_DEVICE_IN_CALL;
        }
        return ERR_SUCCESS;
    }

    /**
     * A missing DeviceInfo counts as not in a call.
     */
    public boolean isDeviceInCalling() {
        DeviceInfo info = getDeviceInfo();
        // 1: 通话状态
        return info != null && info.getPhoneStatus() == 1;
    }

    /**
     * Reads the same bit that setFileWorkState writes, so it reflects a transfer started by any
     * task using this status manager.
     */
    public boolean isFileOperating() {
        return CHexConver.readBitValue(rcspOp.getStatusManager().getWorkState(getDevice()), 1);
    }

    /**
     * Read-modify-write: only bit 1 changes, and the other work-state bits are written back
     * unchanged.
     */
    public void setFileWorkState(BluetoothDevice device, boolean isWorking) {
        int workState = rcspOp.getStatusManager().getWorkState(getDevice());
        workState = CHexConver.writeBitValue(workState, 1, isWorking);
        rcspOp.getStatusManager().updateWorkState(device, workState);
    }
}
