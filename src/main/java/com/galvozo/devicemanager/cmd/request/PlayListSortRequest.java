/*
 * Builds a Request with byte 0xB4 whose payload is the channel bytes followed by the order bytes,
 * joined once in the constructor.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * 歌单排序请求
 */
public final class PlayListSortRequest extends Request {

    public final byte[] sortedPayload;

    public PlayListSortRequest(byte[] channel, byte[] order) {
        super((byte) 0xB4);

        // Both arrays must be non-null. For example, channel {1} and order {3, 2} give {1, 3, 2}.
        sortedPayload = new byte[channel.length + order.length];
        System.arraycopy(channel, 0, sortedPayload, 0, channel.length);
        System.arraycopy(order, 0, sortedPayload, channel.length, order.length);
    }

    @Override
    public byte[] getPayload() {
        return sortedPayload;
    }
}
