/*
 * Reads a response payload as one status byte: call yields true for 0, false for any other value,
 * and null unless the payload is exactly one byte long.
 */
package com.galvozo.devicemanager.cmd.response;

/**
 * 结果为简单类型的返回结果回调
 * <p>
 * {0: 成功; 其他: 失败}
 */
@Deprecated
public final class SimpleResponseCallable extends ResponseCallable<Boolean> {

    public SimpleResponseCallable(byte[] payload) {
        super(payload);
    }

    @Override
    public Boolean call() throws Exception {
        final byte[] payload = getPayload();

        return payload.length == 1 ? payload[0] == 0 : null;
    }
}
