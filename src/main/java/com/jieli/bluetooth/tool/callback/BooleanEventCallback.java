package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;

import app.core2.TorchController;
import app.core2.TorchTask;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Carries a target and a boolean flag to either a device listener or a torch request.
 */
public final class BooleanEventCallback implements CbBasicHelper.ICallbackHandler, CallbackToFutureAdapter.Resolver {
    public final int operation;
    public final Object target;
    public final boolean flag;

    public BooleanEventCallback(Object target, int operation, boolean flag) {
        this.operation = operation;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Here target must be a TorchController; the instance is used as a CallbackToFutureAdapter.Resolver only
     * on that path.
     */
    @Override
    public String attachCompleter(CallbackToFutureAdapter.Completer result) {
        TorchController controller = (TorchController) target;
        // The torch change runs on the controller's executor; the returned text labels the request.
        controller.executor.execute(new TorchTask(controller, result, flag, 0));
        // The flag is captured at construction, so the task always applies the value given then,
        // not one read at result time.
        return "enableTorch: " + flag;
    }

    /**
     * In this path target must be a BluetoothDevice; code 0 goes to the RCSP listener and every
     * other code to the TWS helper.
     */
    @Override
    public void onCallback(Object callback) {
        switch (operation) {
            case 0:
                RcspEventListenerManager.notifyAuxStatusChange((BluetoothDevice) target, flag, (IRcspEventListener) callback);
                break;
            default:
                TwsEventListenerHelper.notifyTwsStatusChange((BluetoothDevice) target, flag, (ITwsEventListener) callback);
                break;
        }
    }
}
