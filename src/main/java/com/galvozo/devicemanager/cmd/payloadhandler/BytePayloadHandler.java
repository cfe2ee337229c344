/*
 * Returns the single byte of a one-byte payload as a signed Byte, so 0xFF gives -1; other lengths
 * give null.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

public class BytePayloadHandler extends PayloadHandler<Byte> {
    @Override
    public Byte call() throws Exception {
        byte[] payload = getPayload();
        if (payload.length == 1) {
            return payload[0];
        }
        return null;
    }

    public BytePayloadHandler(byte[] payload) {
        super(payload);
    }
}
