package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Adds a track to (0) or removes it from (1) the device playlist (command 0xB3): the action byte followed by the audio id bytes.
 */
public final class PlayListEditRequest extends Request {
    public final byte action;
    public final byte[] audioId;
    public PlayListEditRequest(byte action, byte[] audioId) {
        super((byte) 0xB3);
        this.action = action;
        // The array is kept by reference and copied only in getPayload, so later changes to it
        // reach the payload. A null array fails only then.
        this.audioId = audioId;
    }

    @Override
    public byte[] getPayload() {
        return editPayload();
    }

    private byte[] editPayload() {
        // The action byte goes in front of the id bytes, so a two-byte id gives a three-byte
        // payload.
        final byte[] payload = new byte[audioId.length + 1];
        payload[0] = action;
        System.arraycopy(audioId, 0, payload, 1, audioId.length);
        return payload;
    }
}
