package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Assigns a function to a key action (command 0x22); the device answers with one type-length-value status per key (see TlvResponsePayloadHandler).
 */
public final class KeyRequest extends Request {
    public final byte action;
    public final byte function;
    public KeyRequest(byte action, byte function) {
        super((byte) 0x22);
        this.action = action;
        this.function = function;
    }

    @Override
    public byte[] getPayload() {
        // A type-length-value entry: the action byte is the type, 1 is the length, and the single
        // function byte is the value.
        return new byte[]{action, 1, function};
    }
}
