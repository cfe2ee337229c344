/*
 * Accumulates the payloads of a multi-frame packet, together with the command, command type, frame
 * count and next fragment index that each later frame must match.
 */
package com.galvozo.devicemanager;

import android.os.Handler;

import java.io.ByteArrayOutputStream;

public final class PacketAssembler {
    public final ByteArrayOutputStream payloadBuffer = new ByteArrayOutputStream();
    /**
     * null means no packet is in progress; the first fragment of a packet sets it.
     */
    public Integer totalFrames = null;
    public final Handler handler;
    public byte cmdType;
    public int frameSeq;
    public byte cmd;

    public PacketAssembler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Called after a complete packet or a merge error, so the next frame starts a fresh packet.
     */
    public final void reset() {
        payloadBuffer.reset();
        totalFrames = null;
        cmd = 0;
        cmdType = 0;
        frameSeq = 0;
    }
}
