package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Plays one track of the device's MP3 player (command 0xB7, the id of the current track info
 * item): the audio id as two bytes, big-endian.
 */
public final class Mp3CurrentTrackSetRequest extends Request {
    public final int audioId;
    public Mp3CurrentTrackSetRequest(int audioId) {
        super((byte) 0xB7);
        this.audioId = audioId;
    }

    @Override
    public byte[] getPayload() {
        // Only the low 16 bits are sent, high byte first. 300 becomes {0x01, 0x2C}, and 65537
        // sends the same bytes as 1.
        return new byte[]{(byte) (audioId >> 8), (byte) audioId};
    }
}
