package com.galvozo.devicemanager.cmd.deviceinfo;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

/**
 * Older base of the device info item parsers; the manager runs it like any other payload handler.
 */
@Deprecated
public abstract class DeviceInfoCallable<T> extends PayloadHandler<T> {
    public DeviceInfoCallable(byte[] payload) {
        // Subclasses must keep a (byte[]) constructor, because the manager looks it up by
        // reflection.
        super(payload);
    }
}
