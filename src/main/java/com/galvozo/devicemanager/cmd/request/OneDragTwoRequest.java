package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Switches connecting to two phones at once (command 0x26): 1 on, 0 off.
 */
public final class OneDragTwoRequest extends Request {
    public final byte enabled;
    public OneDragTwoRequest(byte enabled) {
        super((byte) 0x26);
        this.enabled = enabled;
    }

    @Override
    public byte[] getPayload() {
        // The enabled byte is sent as given; the constructor does not limit it to 0 or 1.
        return new byte[]{enabled};
    }
}
