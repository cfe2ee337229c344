package com.galvozo.devicemanager.cmd.payloadhandler;

import com.galvozo.devicemanager.models.DevicePower;

/**
 * Decodes the power item: one byte each for left, right and case (see DevicePower.fromBytes).
 */
public class DevicePowerPayloadHandler extends PayloadHandler<DevicePower> {
    public DevicePowerPayloadHandler(byte[] payload) {
        super(payload);
    }

    @Override
    public DevicePower call() throws Exception {
        // When run for an info item or a notification, an exception is logged and nothing is
        // delivered.
        return DevicePower.fromBytes(getPayload());
    }
}
