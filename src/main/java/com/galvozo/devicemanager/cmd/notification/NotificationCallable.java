package com.galvozo.devicemanager.cmd.notification;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

/**
 * Older base of the notification parsers; the manager runs it like any other payload handler.
 */
@Deprecated
public abstract class NotificationCallable<T> extends PayloadHandler<T> {
    public NotificationCallable(byte[] payload) {
        // Subclasses must keep a (byte[]) constructor, because the manager looks it up by
        // reflection.
        super(payload);
    }
}
