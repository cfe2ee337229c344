/*
 * Decodes a four-byte payload as a little-endian signed int: {0x00,0x01,0,0} gives 256 and
 * {0,0,0,0x80} gives Integer.MIN_VALUE; other lengths give null.
 */
package com.galvozo.devicemanager.cmd.payloadhandler;

public class IntegerPayloadHandler extends PayloadHandler<Integer> {
    @Override
    public Integer call() throws Exception {
        byte[] payload = getPayload();
        if (payload.length == 4) {
            return (payload[3] << 24) | ((payload[2] & 0xff) << 16) | ((payload[1] & 0xff) << 8) | (payload[0] & 0xff);
        }
        return null;
    }

    public IntegerPayloadHandler(byte[] payload) {
        super(payload);
    }
}
