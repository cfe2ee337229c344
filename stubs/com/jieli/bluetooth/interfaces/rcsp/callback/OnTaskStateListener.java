// Stands in for com.jieli.bluetooth.interfaces.rcsp.callback.OnTaskStateListener of the vendor Bluetooth SDK (not served): state of one file task.
package com.jieli.bluetooth.interfaces.rcsp.callback;

public interface OnTaskStateListener {
    void onStart();

    void onProgress(int progress);

    void onStop();

    void onCancel(int reason);

    void onError(int code, String message);
}
