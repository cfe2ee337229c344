package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Sets the language of the voice prompts (command 0x34); the value is the language code byte.
 */
public final class LanguageRequest extends Request {
    public final byte language;
    public LanguageRequest(byte language) {
        super((byte) 0x34);
        this.language = language;
    }

    @Override
    public byte[] getPayload() {
        // The payload is only the language byte, sent as given without any range check.
        return new byte[]{language};
    }
}
