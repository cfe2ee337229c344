package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Switches the anti-leakage (privacy) mode (command 0x87, the id of its info item): 1 on, 0 off.
 */
public final class AntiLeakageRequest extends Request {
    public final byte enabled;
    public AntiLeakageRequest(byte enabled) {
        // 0x87 equals DeviceInfoRequest.INFO_ANTI_LEAKAGE; the two must stay equal.
        super((byte) 0x87);
        this.enabled = enabled;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{enabled};
    }
}
