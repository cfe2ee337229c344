package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Sets the noise cancelling level, zero-based (command 0x29, the id of the ANC gain info item).
 */
public final class AncGainRequest extends Request {
    public final byte gain;
    public AncGainRequest(byte gain) {
        super((byte) 0x29);
        this.gain = gain;
    }

    @Override
    public byte[] getPayload() {
        // The gain byte is sent as given; this class checks no range.
        return new byte[]{gain};
    }
}
