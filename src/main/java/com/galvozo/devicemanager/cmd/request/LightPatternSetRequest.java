package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Sets the light pattern (command 0xB6, the id of the light pattern info item); answered with a status byte (see LightPatternResponsePayloadHandler).
 */
public final class LightPatternSetRequest extends Request {
    public final byte mode;
    public LightPatternSetRequest(byte mode) {
        super((byte) 0xB6);
        this.mode = mode;
    }

    @Override
    public byte[] getPayload() {
        // The mode byte is the whole payload. The command shares its id with the light pattern
        // info item.
        return new byte[]{mode};
    }
}
