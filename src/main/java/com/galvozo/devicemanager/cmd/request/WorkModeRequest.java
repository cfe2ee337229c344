/*
 * Sends a single mode byte as the payload of a Request created with byte 0x25; the byte is
 * normally WORK_MODE_NORMAL or WORK_MODE_GAMING, but this is not checked.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * 工作模式
 */
public final class WorkModeRequest extends Request {
    public static final byte WORK_MODE_NORMAL = 0x00;
    public static final byte WORK_MODE_GAMING = 0x01;

    public final byte mode;

    public WorkModeRequest(byte mode) {
        super((byte) 0x25);
        this.mode = mode;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{mode};
    }
}
