package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Switches the LDAC codec (command 0x27): 1 on, 0 off.
 */
public final class LdacRequest extends Request {
    public final byte enabled;
    public LdacRequest(byte enabled) {
        super((byte) 0x27);
        this.enabled = enabled;
    }

    @Override
    public byte[] getPayload() {
        // The byte is sent as given; the constructor accepts values other than 0 and 1.
        return new byte[]{enabled};
    }
}
