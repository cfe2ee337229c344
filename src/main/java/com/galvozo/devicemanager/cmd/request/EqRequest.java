package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Sets the EQ (command 0x06, the id of the EQ info item): the EQ mode byte followed by one gain byte per band.
 */
public final class EqRequest extends Request {
    public final byte mode;
    public final byte[] gains;
    public EqRequest(byte mode, byte[] gains) {
        super((byte) 0x06);
        this.mode = mode;
        this.gains = gains;
    }

    @Override
    public byte[] getPayload() {
        return eqPayload();
    }

    private byte[] eqPayload() {
        // Mode plus one byte per band: mode 2 with 10 gains gives 11 bytes. The gains array is
        // read at send time, so later changes to it are sent.
        final byte[] payload = new byte[gains.length + 1];
        payload[0] = mode;
        System.arraycopy(gains, 0, payload, 1, gains.length);
        return payload;
    }
}
