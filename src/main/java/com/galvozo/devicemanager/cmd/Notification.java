package com.galvozo.devicemanager.cmd;

/**
 * An assembled notification (frame type 3) the device sends on its own; the command byte is the
 * id of the device info item that changed.
 */
public final class Notification {
    private final byte cmd;
    private final byte[] payload;

    public Notification(byte cmd, byte[] payload) {
        this.cmd = cmd;
        // Stores the array as given; getPayload returns that same array.
        this.payload = payload;
    }

    public byte getCmd() {
        return cmd;
    }

    public byte[] getPayload() {
        return payload;
    }
}
