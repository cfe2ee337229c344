/*
 * Decodes a device license reply into a DeviceLicenseInfo. The payload holds three big-endian
 * unsigned 16-bit ids followed by the license text, and a placeholder result is returned when the
 * payload is too short.
 */
package com.selviro.velbevan.cmd.payloadhandler;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;
import com.selviro.velbevan.data.DeviceLicenseInfo;

import java.nio.ByteBuffer;

public class DeviceLicensePayloadHandler extends PayloadHandler<DeviceLicenseInfo> {
    public DeviceLicensePayloadHandler(byte[] payload) {
        super(payload);
    }

    @Override
    public DeviceLicenseInfo call() throws Exception {
        byte[] data = getPayload();
        // The three ids take six bytes. A null or shorter payload gives zero ids and a fixed
        // message instead of throwing.
        if (data == null || data.length < 6) {
            return new DeviceLicenseInfo(0, 0, 0, "Invalid payload");
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // ByteBuffer reads big-endian by default. Masking with 0xFFFF gives 0..65535, so bytes FF
        // FE become 65534 rather than -2.
        int cid = buffer.getShort() & 0xFFFF;
        int bid = buffer.getShort() & 0xFFFF;
        int pid = buffer.getShort() & 0xFFFF;
        byte[] remaining = new byte[buffer.remaining()];
        buffer.get(remaining);
        // Every byte after the sixth is decoded with the platform default charset, so a payload of
        // exactly six bytes gives an empty license.
        String license = new String(remaining);
        return new DeviceLicenseInfo(cid, bid, pid, license);
    }
}
