// Stands in for com.jieli.bluetooth.impl.rcsp.task.ReadFileTask of the vendor Bluetooth SDK (not served): reading a large file from the device's card.
// The stand-in earphone takes no large-file transfer, so start() answers "not supported"; a waiting-for-data timeout message ends the task with an error.
package com.jieli.bluetooth.impl.rcsp.task;

import android.os.Message;

import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTaskStateListener;

public class ReadFileTask extends TaskBase {

    public ReadFileTask(RcspOpImpl rcspOp, OnTaskStateListener listener) {
        super(rcspOp, listener);
    }

    public static boolean dispatchMessage(ReadFileTask task, Message message) {
        return task != null && task.handleMessage(message);
    }

    public boolean handleMessage(Message message) {
        if (message == null) return false;
        if (message.what == MSG_WAITING_FOR_DATA_TIMEOUT) {
            if (isRun()) callbackError(ERR_WAIT_DATA_TIMEOUT, "Waiting for data timed out.");
            return true;
        }
        return false;
    }

    @Override
    public int start() {
        return ERR_FUNC_NOT_SUPPORT;
    }

    @Override
    public int cancel(int reason) {
        if (isRun()) callbackCancel(reason);
        return ERR_SUCCESS;
    }
}
