package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Switches between Bluetooth audio and the device's own MP3 player (command 0xB9).
 */
public final class BluetoothMp3Request extends Request {
    public final byte option;
    public BluetoothMp3Request(byte option) {
        super((byte) 0xB9);
        this.option = option;
    }

    @Override
    public byte[] getPayload() {
        // The option byte is sent as given; this class checks no range.
        return new byte[]{option};
    }
}
