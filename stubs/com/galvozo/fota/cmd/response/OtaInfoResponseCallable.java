// Stand-in for OtaInfoResponseCallable of the vendor's separate com.galvozo.fota library (not in this
// tree): decodes the answer to the OTA info request (command 0xA0): a status byte (0 = the device
// takes the update) and optionally the offset, 4 bytes little-endian, it already holds.
package com.galvozo.fota.cmd.response;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

public final class OtaInfoResponseCallable extends PayloadHandler<OtaInfoResponseCallable.OtaInfo> {
    public OtaInfoResponseCallable(byte[] payload) {
        super(payload);
    }

    @Override
    public OtaInfo call() {
        final byte[] p = getPayload();
        if (p.length != 1 && p.length != 5) {
            return null;
        }
        int offset = 0;
        if (p.length == 5) {
            offset = (p[1] & 0xFF) | (p[2] & 0xFF) << 8 | (p[3] & 0xFF) << 16 | (p[4] & 0xFF) << 24;
        }
        return new OtaInfo(p[0] == 0, offset);
    }

    public static final class OtaInfo {
        public final boolean allowUpdate;
        public final int offset;

        public OtaInfo(boolean allowUpdate, int offset) {
            this.allowUpdate = allowUpdate;
            this.offset = offset;
        }
    }
}
