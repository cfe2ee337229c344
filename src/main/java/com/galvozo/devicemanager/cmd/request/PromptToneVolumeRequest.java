/*
 * Sends one volume byte as a single-byte payload under Request byte 0x88, and overrides
 * withResponse to return false.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * 设置音量提示请求
 */
public final class PromptToneVolumeRequest extends Request {
    public final byte volume;

    public PromptToneVolumeRequest(byte volume) {
        super((byte) 0x88);
        this.volume = volume;
    }

    @Override
    public byte[] getPayload() {
        // A new array is built on each call, so changing the returned array does not change the
        // stored volume.
        return new byte[]{volume};
    }

    @Override
    public boolean withResponse() {
        return false;
    }
}
