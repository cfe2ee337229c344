// Stands in for com.iflytek.aikit.core.AiStatus of the iFlytek AIKit SDK (not served): the place of an audio frame in a stream.
package com.iflytek.aikit.core;

public enum AiStatus {
    BEGIN,
    CONTINUE,
    END,
    ONCE
}
