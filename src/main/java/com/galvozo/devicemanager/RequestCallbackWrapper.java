/*
 * Wraps a request callback so the manager also sees each completed request: onComplete first
 * notifies the wrapped callback, then passes the result to processRequestToDevInfo when
 * enableRequestToDevInfo is set, and last calls enqueuePostSetMp3StateQuery. A timeout reaches
 * only the wrapped callback.
 */
package com.galvozo.devicemanager;

import com.galvozo.devicemanager.cmd.Request;

public final class RequestCallbackWrapper implements DeviceCommManager.RequestCallback {
    public final DefaultDeviceCommManager manager;
    public final DeviceCommManager.RequestCallback callback;

    public RequestCallbackWrapper(DefaultDeviceCommManager manager, DeviceCommManager.RequestCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Request request, Object data) {
        // A null callback is allowed; the manager's follow-up steps still run.
        if (callback != null) {
            callback.onComplete(request, data);
        }
        if (manager.enableRequestToDevInfo) {
            manager.processRequestToDevInfo(request, data);
        }
        manager.enqueuePostSetMp3StateQuery(request);
    }

    @Override
    public final void onTimeout(Request request) {
        if (callback != null) {
            callback.onTimeout(request);
        }
    }
}
