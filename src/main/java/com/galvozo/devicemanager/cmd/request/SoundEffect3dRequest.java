/*
 * Encodes a boolean as a one-byte payload, 0x01 when enabled and 0x00 otherwise, for a Request
 * created with byte 0x32.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * 立体声设置
 */
public class SoundEffect3dRequest extends Request {
    public final boolean enabled;

    public SoundEffect3dRequest(final boolean enabled) {
        super((byte) 0x32);
        this.enabled = enabled;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) (enabled ? 0x01 : 0x00)};
    }
}
