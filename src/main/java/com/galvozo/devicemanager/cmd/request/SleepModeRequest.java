/*
 * Carries one mode byte as the whole payload of a Request built with 0x8C; the byte is meant to be
 * OFF or ON, but any byte is accepted.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * 睡眠模式
 */
public final class SleepModeRequest extends Request {
    public static final byte OFF = 0x00;
    public static final byte ON = 0x01;

    public final byte mode;

    public SleepModeRequest(byte mode) {
        super((byte) 0x8C);
        this.mode = mode;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{mode};
    }
}
