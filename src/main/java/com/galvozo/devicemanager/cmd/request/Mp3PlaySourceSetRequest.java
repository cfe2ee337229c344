package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Chooses the MP3 source the device plays from (command 0xB8): built-in storage or TF card.
 */
public final class Mp3PlaySourceSetRequest extends Request {
    public final byte scope;
    public Mp3PlaySourceSetRequest(byte scope) {
        super((byte) 0xB8);
        this.scope = scope;
    }

    @Override
    public byte[] getPayload() {
        // The scope byte is the whole payload; values other than the two sources pass unchecked.
        return new byte[]{scope};
    }
}
