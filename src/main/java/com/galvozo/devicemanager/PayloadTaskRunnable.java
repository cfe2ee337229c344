/*
 * Wraps a PayloadHandler call as a Runnable so it can run later: type 0 passes arg to
 * DeviceCommManager.handlePayloadResponse and any other type to handlePayloadNotification.
 */
package com.galvozo.devicemanager;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

public final class PayloadTaskRunnable implements Runnable {
    public final int type;
    public final PayloadHandler handler;
    public final Object arg;

    public PayloadTaskRunnable(PayloadHandler handler, Object arg, int type) {
        this.type = type;
        this.handler = handler;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // An unknown type falls through to the notification path rather than failing.
        switch (type) {
            case 0: {
                DeviceCommManager.handlePayloadResponse(handler, arg);
                break;
            }
            default: {
                DeviceCommManager.handlePayloadNotification(handler, arg);
                break;
            }
        }
    }
}
