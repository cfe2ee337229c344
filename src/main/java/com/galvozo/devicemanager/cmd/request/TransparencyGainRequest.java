/*
 * Sends the given gain byte unchanged as the single-byte payload of a Request built with byte
 * 0x31.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public class TransparencyGainRequest extends Request {
    public final byte gain;

    public TransparencyGainRequest(final byte gain) {
        super((byte) 0x31);
        this.gain = gain;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{gain};
    }
}
