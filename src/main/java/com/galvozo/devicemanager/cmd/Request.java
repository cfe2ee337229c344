package com.galvozo.devicemanager.cmd;

/**
 * A command sent to the earphones: one command byte and a payload. The manager frames it
 * (sequence, command, type 1, fragment control, length) and, unless withResponse() is false,
 * waits for the response frame with the same command byte.
 */
public abstract class Request {
    /** Frame type byte of a request; responses carry 2 and notifications 3. */
    public static final byte TYPE_REQUEST = 1;

    private final byte cmd;

    public Request(byte cmd) {
        this.cmd = cmd;
    }

    public final byte getCmd() {
        return cmd;
    }

    public abstract byte[] getPayload();

    /**
     * Whether the device answers this command; requests without an answer complete when sent.
     */
    public boolean withResponse() {
        // Return false for commands the device never answers; once written, they complete with
        // null data and start no timer.
        return true;
    }

    @Override
    public String toString() {
        // Masked so 0xB9 prints as b9, not ffffffb9.
        return getClass().getSimpleName() + "(cmd=0x" + Integer.toHexString(cmd & 0xFF) + ")";
    }
}
