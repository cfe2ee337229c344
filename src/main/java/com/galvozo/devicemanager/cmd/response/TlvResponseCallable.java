/*
 * Parses the payload as a run of code, length and value triples into a map from each code to
 * whether its value byte is zero. Any length byte other than 1 rejects the whole payload.
 */
package com.galvozo.devicemanager.cmd.response;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * 解析TLV格式的响应，每项的值为0表示成功
 */
@Deprecated
public final class TlvResponseCallable extends ResponseCallable<Map<Byte, Boolean>> {

    public TlvResponseCallable(byte[] payload) {
        super(payload);
    }

    @Override
    public Map<Byte, Boolean> call() throws Exception {
        final Map<Byte, Boolean> results = new HashMap<>();

        final ByteBuffer buffer = ByteBuffer.wrap(getPayload());
        // One or two trailing bytes end the loop and are ignored. For example, {1,1,0, 2,1,5}
        // gives {1: true, 2: false}.
        while (buffer.remaining() >= 3) {
            final byte code = buffer.get();
            final int length = buffer.get();

            // 每项的值长度必须为1
            if (length != 1) {
                return null;
            }

            final byte value = buffer.get();
            // If a code appears more than once, the last value seen wins.
            results.put(code, value == 0);
        }
        // A payload with no complete triple yields null, not an empty map.
        return results.size() > 0 ? results : null;
    }

}
