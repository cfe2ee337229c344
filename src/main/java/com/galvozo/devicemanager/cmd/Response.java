package com.galvozo.devicemanager.cmd;

/**
 * An assembled response (frame type 2) to the request with the same command byte.
 */
public final class Response {
    private final byte cmd;
    private final byte[] payload;

    public Response(byte cmd, byte[] payload) {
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
