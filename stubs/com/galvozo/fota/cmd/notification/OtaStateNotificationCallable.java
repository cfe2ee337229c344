// Stand-in for OtaStateNotificationCallable of the vendor's separate com.galvozo.fota library (not in
// this tree): decodes the OTA state notification (command 0xA3), one state byte (see OtaManager).
package com.galvozo.fota.cmd.notification;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;

public final class OtaStateNotificationCallable extends PayloadHandler<Integer> {
    public OtaStateNotificationCallable(byte[] payload) {
        super(payload);
    }

    @Override
    public Integer call() {
        final byte[] payload = getPayload();
        return payload.length == 1 ? payload[0] & 0xFF : null;
    }
}
