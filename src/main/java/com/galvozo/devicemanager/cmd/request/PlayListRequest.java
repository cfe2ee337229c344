/*
 * Wraps a caller-built byte array as a Request created with byte 0xB2; getPayload returns that
 * same array, not a copy.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * 歌单数据请求
 */
public final class PlayListRequest extends Request {

    public final byte[] payload;

    public PlayListRequest(byte[] payload) {
        super((byte) 0xB2);

        this.payload = payload;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }
}
