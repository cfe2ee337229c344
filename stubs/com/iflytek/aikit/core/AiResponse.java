// Stands in for com.iflytek.aikit.core.AiResponse of the iFlytek AIKit SDK (not served): one keyed output of an engine.
package com.iflytek.aikit.core;

public class AiResponse {
    private final String key;
    private final byte[] value;

    AiResponse(String key, byte[] value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public byte[] getValue() {
        return value;
    }
}
