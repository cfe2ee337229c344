package com.galvozo.devicemanager.cmd.response;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

/**
 * Older base of the response parsers; the manager runs it like any other payload handler.
 */
@Deprecated
public abstract class ResponseCallable<T> extends PayloadHandler<T> {
    /**
     * Hands the payload straight to PayloadHandler; this class adds nothing else.
     */
    public ResponseCallable(byte[] payload) {
        super(payload);
    }
}
