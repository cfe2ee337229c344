package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Restores the factory settings (command 0x0F, no payload).
 */
public final class FactoryResetRequest extends Request {

    public FactoryResetRequest() {
        super((byte) 0x0F);
    }

    @Override
    public byte[] getPayload() {
        // Still sent as one frame with length 0.
        return new byte[0];
    }
}
