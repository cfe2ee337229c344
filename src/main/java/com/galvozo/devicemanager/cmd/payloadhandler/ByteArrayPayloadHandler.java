/*
 * Returns the stored payload array itself as the result, with no checks.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

public class ByteArrayPayloadHandler extends PayloadHandler<byte[]> {
    @Override
    public byte[] call() {
        return getPayload();
    }

    public ByteArrayPayloadHandler(byte[] payload) {
        super(payload);
    }
}
