/*
 * Routes each worker-thread message to RcspDataHandler.runMessage, which runs a Runnable payload
 * and marks the message handled.
 */
package com.jieli.bluetooth.tool.handler;

import android.os.Handler;
import android.os.Message;

public final class RcspHandlerCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        return RcspDataHandler.runMessage(message);
    }
}
