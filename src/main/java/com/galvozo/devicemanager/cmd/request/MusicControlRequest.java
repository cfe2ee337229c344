/*
 * Builds control requests for the MP3 player under command 0xB5. Each of the four static factories
 * fixes one action constant, and getPayload sends that action as the only payload byte.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Controls the device's MP3 player (command 0xB5, the id of the play state info item): one action
 * byte.
 */
public final class MusicControlRequest extends Request {
    /**
     * The action codes run from 0 to 3, but the constructor accepts any byte and passes it on
     * without a range check.
     */
    public static final byte ACTION_PAUSE = 0x00;
    public static final byte ACTION_PLAY = 0x01;
    public static final byte ACTION_PREVIOUS = 0x02;
    public static final byte ACTION_NEXT = 0x03;

    public final byte action;

    public MusicControlRequest(byte action) {
        super((byte) 0xB5);
        this.action = action;
    }

    public static MusicControlRequest MusicControlPlayRequest() {
        return new MusicControlRequest(ACTION_PLAY);
    }

    public static MusicControlRequest MusicControlPauseRequest() {
        return new MusicControlRequest(ACTION_PAUSE);
    }

    public static MusicControlRequest MusicControlPreviousRequest() {
        return new MusicControlRequest(ACTION_PREVIOUS);
    }

    public static MusicControlRequest MusicControlNextRequest() {
        return new MusicControlRequest(ACTION_NEXT);
    }

    @Override
    public byte[] getPayload() {
        // A new array is built on every call, so a caller that changes it leaves the request as it
        // was.
        return new byte[]{action};
    }
}
