/*
 * Turns a boolean switch and an int level into a four-byte payload for a Request with byte 0x37:
 * two fixed 0x02 bytes, then the switch byte, then the level.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * 设置最大输出音量请求
 */
public final class VolumeLimitRequest extends Request {
    public static final byte VOLUME_LIMIT_OFF = 0x00;
    public static final byte VOLUME_LIMIT_ON = 0x01;
    public static final byte MAX_VOLUME = 0x10;

    public final byte limitEnabled;
    public final byte volumeLimit;

    public VolumeLimitRequest(boolean limitEnabled, int volumeLimit) {
        super((byte) 0x37);

        this.limitEnabled = limitEnabled ? VOLUME_LIMIT_ON : VOLUME_LIMIT_OFF;
        // Levels above MAX_VOLUME are clamped, so 20 becomes 0x10 while 12 is sent as 12.
        this.volumeLimit = volumeLimit <= MAX_VOLUME ? (byte) volumeLimit : MAX_VOLUME;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{0x02, 0x02, limitEnabled, volumeLimit};
    }
}
