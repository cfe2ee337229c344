package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Sets the noise control mode (command 0x28, the id of the ANC mode info item); one mode byte.
 */
public final class AncModeRequest extends Request {
    public final byte mode;
    public AncModeRequest(byte mode) {
        // 0x28 equals DeviceInfoRequest.INFO_ANC_MODE; the two must stay equal.
        super((byte) 0x28);
        this.mode = mode;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{mode};
    }
}
