package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Renames the device (command 0x03, the id of the name info item); the payload is the name in UTF-8.
 */
public final class BluetoothNameRequest extends Request {
    public final String name;
    public BluetoothNameRequest(String name) {
        super((byte) 0x03);
        this.name = name;
    }

    @Override
    public byte[] getPayload() {
        // UTF-8 bytes, not characters, set the frame count; a null name throws when the request is
        // sent.
        return name.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
