package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Sets the MP3 play order (command 0xB1, the id of the play order info item).
 */
public final class Mp3PlayCycleSetRequest extends Request {
    public final byte option;
    public Mp3PlayCycleSetRequest(byte option) {
        super((byte) 0xB1);
        this.option = option;
    }

    @Override
    public byte[] getPayload() {
        // The option byte is the whole payload and is not checked against any known play order.
        return new byte[]{option};
    }
}
