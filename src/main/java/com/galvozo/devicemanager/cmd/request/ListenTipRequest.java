/*
 * Builds the listening reminder switch: command 0x35 with a single-byte payload carrying the
 * enabled flag exactly as given.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Switches the listening reminder (command 0x35): 1 on, 0 off.
 */
public final class ListenTipRequest extends Request {
    public final byte enabled;
    public ListenTipRequest(byte enabled) {
        super((byte) 0x35);
        this.enabled = enabled;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{enabled};
    }
}
