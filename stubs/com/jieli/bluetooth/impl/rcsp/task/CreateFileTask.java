// Stands in for com.jieli.bluetooth.impl.rcsp.task.CreateFileTask of the vendor Bluetooth SDK (not served): sending a large file to the device's card.
// The stand-in earphone takes no large-file transfer, so start() answers "not supported"; the failure paths report to the listener,
// and a waiting-for-data timeout message ends the task with an error.
package com.jieli.bluetooth.impl.rcsp.task;

import android.os.Message;

import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTaskStateListener;

public class CreateFileTask extends TaskBase {

    public CreateFileTask(RcspOpImpl rcspOp, OnTaskStateListener listener) {
        super(rcspOp, listener);
    }

    public boolean a(Message message) {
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

    public void handleError(Exception error) {
        callbackError(ERR_IO_EXCEPTION, error == null ? "error" : String.valueOf(error.getMessage()));
    }

    public void handleFailure(Exception error) {
        callbackError(ERR_PARAM, error == null ? "failure" : String.valueOf(error.getMessage()));
    }

    public void handleException(Exception error) {
        callbackError(ERR_IO_EXCEPTION, error == null ? "exception" : String.valueOf(error.getMessage()));
    }
}
